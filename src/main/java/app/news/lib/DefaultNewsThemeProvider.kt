/*
 * Implements ComposableContent by rendering the given composable inside AppTheme, so it picks up
 * that theme.
 */
package app.news.lib

import androidx.compose.runtime.Composable
import app.news.ComposableContent
import app.theme.AppTheme

class DefaultNewsThemeProvider: ComposableContent {
    @Composable
    override fun Content(content: @Composable () -> Unit) {
        AppTheme { content() }
    }
}
