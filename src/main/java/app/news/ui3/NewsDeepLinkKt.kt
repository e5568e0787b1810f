package app.news.ui3

import g0.m_2
import g0.o_2

import e0.b1_2
import e0.m0_2

import g0.e2_2
import g0.x1_2

fun NewsDeepLinkScreen(composer: m_2, changed: Int) {
  val composer2: m_2 = composer.h(543960409)
  // Only a call with changed == 0 can take this branch.
  if (changed == 0 && composer2.i()) {
    composer2.H()
  } else {
    if (o_2.K()) {
      o_2.V(543960409, changed, -1,
          "com.torravel.submodulenews.lib.ui.NewsDeepLinkScreen (NewsDeepLinkActivity.kt:119)")
    }
    b1_2.a(null, null, m0_2.a.a(composer2, m0_2.b).j(), 0L, null, 0.0f,
        NewsDeepLinkSingletons.getLambda4(), composer2, 1572864, 59)
    if (o_2.K()) {
      o_2.U()
    }
  }
  val endRestartGroup: e2_2? = composer2.k()
  if (endRestartGroup != null) {
    // Recomposes this screen with the same flags
    endRestartGroup.a(object : Function2<m_2, Int, Unit> {
      fun RenderContent(composer: m_2, i2: Int) {
        // The or 1 sets bit 0 before x1_2.a receives the value, so 0 becomes 1 and 4 becomes 5.
        NewsDeepLinkScreen(composer, x1_2.a(changed or 1))
      }

      override fun invoke(p1: m_2, p2: Int) {
        this.RenderContent(p1, p2)
      }
    })
  }
}
