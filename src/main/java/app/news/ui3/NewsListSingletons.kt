package app.news.ui3

import com.torravel.submodulenews.R.string

import com.alrofen.transit.shared.R.drawable

import e0.h0_2

import g0.m_2
import g0.o_2

import n0.c_2

import o1.e_2

object NewsListSingletons {
  /**
   * Built once and shared; getLambda1 hands out this same instance.
   */
  @JvmField
  var lambda1: Function2<m_2, Int, Unit> = c_2.c(841520792, false,
      // NewsListFragment.kt:133
      object : Function2<m_2, Int, Unit> {
        fun RenderContent(composer: m_2, i2: Int) {
          if ((i2 and 0xB) == 2 && composer.i()) {
            composer.H()
          } else {
            if (o_2.K()) {
              o_2.V(841520792, i2, -1,
                  "com.torravel.submodulenews.lib.ui.ComposableSingletons${'$'}NewsListFragmentKt.lambda-1.<anonymous> (NewsListFragment.kt:133)")
            }
            // Pairs the ic_news drawable with the news_icon_description text from string
            // resources.
            h0_2.a(o1.c_2.d(drawable.ic_news, composer, 0), e_2.a(string.news_icon_description,
                composer, 0), null, 0L, composer, 8, 12)
            if (o_2.K()) {
              o_2.U()
            }
          }
        }

        override fun invoke(p0: m_2, p1: Int) {
          this.RenderContent(p0, p1)
        }
      }) as Function2<m_2, Int, Unit>

  fun getLambda1(): Function2<m_2, Int, Unit> {
    return lambda1
  }
}
