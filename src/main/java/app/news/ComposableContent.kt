/*
 * Declares a composable wrapper that renders caller-supplied composable content inside it.
 */
package app.news

import androidx.compose.runtime.Composable

interface ComposableContent {
    @Composable
    fun Content(content: @Composable () -> Unit)
}
