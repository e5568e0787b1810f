/*
 * Shows the news list in Compose. onCreateView builds a ComposeView that places NewsListScreen,
 * fed by the fragment's view model, inside the injected ComposableContent wrapper. Once the view
 * exists, onViewCreated checks the news configuration against the context.
 */
package app.news.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.news.ComposableContent
import app.news.ui2.NewsListViewModel
import app.news2.NewsConfig
import com.torravel.submodulenews.lib.ui.NewsListScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsListFragment : Fragment() {
  // Resolves the view model from this fragment's dependency scope
  private val newsViewModel: NewsListViewModel by viewModel()

  private val stateStore: ComposableContent by inject()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    ComposeView(requireContext()).apply {
      // Disposes the composition when the view's lifecycle ends, so it follows the fragment's view
      // rather than the fragment.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent { stateStore.Content { NewsListScreen(newsViewModel) } }
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    NewsConfig.validateConfig(requireContext())
  }

  companion object {
    /**
     * Takes no arguments, and no state is passed through fragment arguments.
     */
    fun create(): NewsListFragment = NewsListFragment()
  }
}
