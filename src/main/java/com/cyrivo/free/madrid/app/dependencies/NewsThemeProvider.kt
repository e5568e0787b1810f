/*
 * Renders whatever composable content it is given inside AppTheme, so that content uses the app's
 * theme.
 */
package com.cyrivo.free.madrid.app.dependencies

import androidx.compose.runtime.Composable
import app.news.ComposableContent
import app.theme.AppTheme

class NewsThemeProvider : ComposableContent {
    @Composable
    override fun Content(content: @Composable () -> Unit) {
        AppTheme {
            content()
        }
    }
}
