package app.news.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.t3_2
import androidx.fragment.app.Fragment

import app.news.ComposableContent
import app.news.ui2.NewsListViewModel
import app.news2.NewsConfig

import com.torravel.submodulenews.lib.ui.NewsListScreen

import g0.m_2
import g0.o_2

import n0.c_2

class NewsListFragment : Fragment() {
  // Resolves the view model from this fragment's dependency scope
  private val newsViewModel: NewsListViewModel by lazy(LazyThreadSafetyMode.NONE) {
    // Runs on the first read only. NONE adds no locking, so that read must not race another
    // thread, and getViewModelStore() throws if the fragment is not attached at that point.
    val viewModelStore = this.getViewModelStore()
    val extras = this.getDefaultViewModelCreationExtras()
    ro.a_2.b(NewsListViewModel::class, viewModelStore, null, extras, null, no.a_2.a(this), null, 4,
        null) as NewsListViewModel
  }

  /**
   * Unlike the view model, this uses SYNCHRONIZED, so two threads reading it first still get one
   * instance.
   */
  private val stateStore: ComposableContent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    no.a_2.a(this).e(ComposableContent::class, null, null) as ComposableContent
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return ComposeView(this.requireContext()).apply {
      setViewCompositionStrategy(t3_2.c_2.b)
      setContent(c_2.c(194241114, true, object : Function2<m_2, Int, Unit> {
        fun RenderContent(composer: m_2, i2: Int) {
          if ((i2 and 0xB) == 2 && composer.i()) {
            composer.H()
          } else {
            if (o_2.K()) {
              o_2.V(194241114, i2, -1,
                  "com.torravel.submodulenews.lib.ui.NewsListFragment.onCreateView.<anonymous>.<anonymous> (NewsListFragment.kt:91)")
            }
            // The list screen is passed in as content, so it renders inside whatever
            // ComposableContent sets up around it.
            stateStore.Content(c_2.b(composer, -210725015, true,
                object : Function2<m_2, Int, Unit> {
              fun RenderContent(composer: m_2, i2: Int) {
                if ((i2 and 0xB) == 2 && composer.i()) {
                  composer.H()
                } else {
                  if (o_2.K()) {
                    o_2.V(-210725015, i2, -1,
                        "com.torravel.submodulenews.lib.ui.NewsListFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (NewsListFragment.kt:92)")
                  }
                  NewsListScreen(newsViewModel, composer, 8)
                  if (o_2.K()) {
                    o_2.U()
                  }
                }
              }

              override fun invoke(p1: m_2, p2: Int) {
                this.RenderContent(p1, p2)
              }
            }) as Function2<m_2, Int, Unit>, composer, 6)
            if (o_2.K()) {
              o_2.U()
            }
          }
        }

        override fun invoke(p1: m_2, p2: Int) {
          this.RenderContent(p1, p2)
        }
      }) as Function2<m_2, Int, Unit>)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs on every view creation, after onCreateView has already set the content.
    NewsConfig.validateConfig(this.requireContext())
  }

  companion object {
    /**
     * Takes no arguments; everything the fragment needs comes from its dependency scope.
     */
    fun create(): NewsListFragment {
      return NewsListFragment()
    }
  }
}
