// Stand-in for androidx.compose.material Surface (M2, not served here), built on foundation Box + background.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // No shape, border or elevation, and touches pass through to what lies below, unlike
        // Material's Surface.
        Box(modifier = modifier.background(color), propagateMinConstraints = true) {
            content()
        }
    }
}
