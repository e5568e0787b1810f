package app.news.ui3

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.l_2

import com.torravel.submodulenews.R.string

import e0.f1_2
import e0.m0_2
import e0.r0_2

import g0.f_2
import g0.g2_2
import g0.g3_2
import g0.m_2
import g0.o_2
import g0.w_2

import j1.b0_2
import j1.s_2

import l1.g_2

import n0.c_2

import r0.h_2

import r1.h0_2

import v.u_2

object NewsDeepLinkSingletons {
  /**
   * Built once when the object is first used and shared by every caller. The key given to c_2.c is
   * the same number later passed to o_2.V.
   */
  @JvmField
  var lambda1: Function2<m_2, Int, Unit> = c_2.c(-1948647403, false,
      // NewsDeepLinkActivity.kt:47
      object : Function2<m_2, Int, Unit> {
        fun RenderContent(composer: m_2, i2: Int) {
          // 0xB keeps bits 0, 1 and 3, so this holds only when bit 1 is set and bits 0 and 3 are
          // clear. For example, i2 = 6 gives 6 and 11 = 2 and passes, while i2 = 3 gives 3 and
          // fails.
          if ((i2 and 0xB) == 2 && composer.i()) {
            composer.H()
          } else {
            if (o_2.K()) {
              o_2.V(-1948647403, i2, -1,
                  "com.torravel.submodulenews.lib.ui.ComposableSingletons${'$'}NewsDeepLinkActivityKt.lambda-1.<anonymous> (NewsDeepLinkActivity.kt:47)")
            }
            // This screen draws lambda4, which never calls back here, so the two do not nest each
            // other.
            NewsDeepLinkScreen(composer, 0)
            if (o_2.K()) {
              o_2.U()
            }
          }
        }

        override fun invoke(p0: m_2, p1: Int) {
          this.RenderContent(p0, p1)
        }
      }) as Function2<m_2, Int, Unit>

  /**
   * Same body as lambda1; only the key and the label text differ.
   */
  @JvmField
  var lambda2: Function2<m_2, Int, Unit> = c_2.c(-1831040719, false,
      // NewsDeepLinkActivity.kt:103
      object : Function2<m_2, Int, Unit> {
        fun RenderContent(composer: m_2, i2: Int) {
          if ((i2 and 0xB) == 2 && composer.i()) {
            composer.H()
          } else {
            if (o_2.K()) {
              o_2.V(-1831040719, i2, -1,
                  "com.torravel.submodulenews.lib.ui.ComposableSingletons${'$'}NewsDeepLinkActivityKt.lambda-2.<anonymous> (NewsDeepLinkActivity.kt:103)")
            }
            NewsDeepLinkScreen(composer, 0)
            if (o_2.K()) {
              o_2.U()
            }
          }
        }

        override fun invoke(p0: m_2, p1: Int) {
          this.RenderContent(p0, p1)
        }
      }) as Function2<m_2, Int, Unit>

  /**
   * Same as lambda1 and lambda2 apart from the key and the label.
   */
  @JvmField
  var lambda3: Function2<m_2, Int, Unit> = c_2.c(1088026311, false,
      // NewsDeepLinkActivity.kt:114
      object : Function2<m_2, Int, Unit> {
        fun RenderContent(composer: m_2, i2: Int) {
          if ((i2 and 0xB) == 2 && composer.i()) {
            composer.H()
          } else {
            if (o_2.K()) {
              o_2.V(1088026311, i2, -1,
                  "com.torravel.submodulenews.lib.ui.ComposableSingletons${'$'}NewsDeepLinkActivityKt.lambda-3.<anonymous> (NewsDeepLinkActivity.kt:114)")
            }
            NewsDeepLinkScreen(composer, 0)
            if (o_2.K()) {
              o_2.U()
            }
          }
        }

        override fun invoke(p0: m_2, p1: Int) {
          this.RenderContent(p0, p1)
        }
      }) as Function2<m_2, Int, Unit>

  /**
   * Loading layout: a full-size box holding a centered row with an indicator and a label.
   */
  @JvmField
  var lambda4: Function2<m_2, Int, Unit> = c_2.c(355804061, false,
      // NewsDeepLinkActivity.kt:121
      object : Function2<m_2, Int, Unit> {
        fun RenderContent(composer: m_2, i2: Int) {
          if ((i2 and 0xB) == 2 && composer.i()) {
            composer.H()
          } else {
            if (o_2.K()) {
              o_2.V(355804061, i2, -1,
                  "com.torravel.submodulenews.lib.ui.ComposableSingletons${'$'}NewsDeepLinkActivityKt.lambda-4.<anonymous> (NewsDeepLinkActivity.kt:121)")
            }
            val companion: h_2.a_2 = h_2.b
            var fillMaxSize: h_2 = l_2.e(companion, 0.0f, 1, null)
            // Outer box node
            composer.y(733328855)
            val alignmentCompanion: r0.b_2.a_2 = r0.b_2.a
            var rememberBoxMeasurePolicy: b0_2 =
                androidx.compose.foundation.layout.d_2.h(alignmentCompanion.j(), false, composer, 0)
            composer.y(-1323940314)
            var currentCompositeKeyHash: Int = g0.j_2.a(composer, 0)
            var currentCompositionLocalMap: w_2 = composer.n()
            val it: g_2.a_2 = g_2.m
            var factory: Function0<g_2> = it.a()
            var modifierMaterializerOf: Function3<g2_2<g_2>, m_2, Int, Unit> = s_2.a(fillMaxSize)
            if (composer.j() !is f_2) {
              g0.j_2.c()
            }
            composer.F()
            if (composer.e()) {
              composer.I(factory)
            } else {
              composer.o()
            }
            var composer2: m_2 = g3_2.a(composer)
            // The measure policy is written before the composition local map, and the inner row
            // repeats the same order.
            g3_2.b(composer2, rememberBoxMeasurePolicy, it.c())
            g3_2.b(composer2, currentCompositionLocalMap, it.e())
            var setCompositeKeyHash = it.b()
            if (composer2.e() || composer2.z() != currentCompositeKeyHash) {
              composer2.p(currentCompositeKeyHash)
              composer2.f(currentCompositeKeyHash, setCompositeKeyHash)
            }
            modifierMaterializerOf.invoke(g2_2.a(g2_2.b(composer)), composer, 0)
            composer.y(2058660585)
            // Inner row node, centered in the box
            fillMaxSize = e_2.a.a(companion, alignmentCompanion.c())
            val alignment: r0.b_2.c_2 = alignmentCompanion.f()
            composer.y(693286680)
            rememberBoxMeasurePolicy = v.s_2.a(v.a_2.a.c(), alignment, composer, 48)
            composer.y(-1323940314)
            currentCompositeKeyHash = g0.j_2.a(composer, 0)
            currentCompositionLocalMap = composer.n()
            factory = it.a()
            modifierMaterializerOf = s_2.a(fillMaxSize)
            if (composer.j() !is f_2) {
              g0.j_2.c()
            }
            composer.F()
            if (composer.e()) {
              composer.I(factory)
            } else {
              composer.o()
            }
            composer2 = g3_2.a(composer)
            g3_2.b(composer2, rememberBoxMeasurePolicy, it.c())
            g3_2.b(composer2, currentCompositionLocalMap, it.e())
            setCompositeKeyHash = it.b()
            if (composer2.e() || composer2.z() != currentCompositeKeyHash) {
              composer2.p(currentCompositeKeyHash)
              composer2.f(currentCompositeKeyHash, setCompositeKeyHash)
            }
            modifierMaterializerOf.invoke(g2_2.a(g2_2.b(composer)), composer, 0)
            composer.y(2058660585)
            val rowScopeInstance: u_2 = u_2.a
            val materialTheme: m0_2 = m0_2.a
            val themeStable: Int = m0_2.b
            // The indicator and the label below take the same theme colour, so they always match.
            r0_2.a(null, materialTheme.a(composer, themeStable).g(), 0.0f, 0L, 0, composer, 0, 29)
            fillMaxSize = i_2.m(companion, d2.h_2.i(16), 0.0f, 0.0f, 0.0f, 14, null)
            // The label comes from the loading_news resource, so it follows the device language.
            val str: String = o1.e_2.a(string.loading_news, composer, 0)
            val textStyle: h0_2 = materialTheme.c(composer, themeStable).d()
            f1_2.b(str, fillMaxSize, materialTheme.a(composer, themeStable).g(), 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528)
            // These close in reverse of how they were opened. Each run of O, s, O, O mirrors one
            // node's y, y, F, y, first for the row and then for the box. Adding or removing a node
            // means changing both sides together.
            composer.O()
            composer.s()
            composer.O()
            composer.O()
            composer.O()
            composer.s()
            composer.O()
            composer.O()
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

  fun getLambda4(): Function2<m_2, Int, Unit> {
    return lambda4
  }
}
