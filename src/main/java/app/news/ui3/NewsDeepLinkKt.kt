/*
 * Fills the theme's surface colour with the centred loading row held in
 * NewsDeepLinkSingletons.lambda4.
 */
package app.news.ui3

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun NewsDeepLinkScreen() {
  Surface(color = MaterialTheme.colors.surface, content = NewsDeepLinkSingletons.lambda4)
}
