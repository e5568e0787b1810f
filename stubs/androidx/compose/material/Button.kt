// Stand-in for androidx.compose.material Button / ButtonDefaults / FloatingActionButton (M2, not served here), built on foundation.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** Background and content colours of a Button. */
@Immutable
class ButtonColors internal constructor(
    internal val backgroundColor: Color,
    internal val contentColor: Color,
)

/**
 * Takes no disabled colours, unlike Material's buttonColors, as this Button cannot be disabled.
 */
object ButtonDefaults {
    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = contentColorFor(backgroundColor),
    ): ButtonColors = ButtonColors(backgroundColor, contentColor)
}

/** A clickable rounded box with padding that lays its content out in a centred row. */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    CompositionLocalProvider(
        LocalContentColor provides colors.contentColor,
        LocalTextStyle provides MaterialTheme.typography.button,
    ) {
        // Always enabled, with fixed 4dp corners, 2dp shadow and 16/8dp padding; Material's Button
        // takes enabled, shape, elevation, border and contentPadding parameters.
        Row(
            modifier = modifier
                .shadow(2.dp, shape)
                .clip(shape)
                .background(colors.backgroundColor)
                .clickable(role = Role.Button, onClick = onClick)
                .defaultMinSize(minWidth = 64.dp, minHeight = 36.dp)
                .padding(PaddingValues(horizontal = 16.dp, vertical = 8.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

/** A round clickable box in the secondary colour with its content centred. */
@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.secondary,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // Circle shape and 6dp shadow are fixed, where Material's FloatingActionButton takes shape
        // and elevation parameters.
        Box(
            modifier = modifier
                .defaultMinSize(minWidth = 56.dp, minHeight = 56.dp)
                .shadow(6.dp, CircleShape)
                .clip(CircleShape)
                .background(backgroundColor)
                .clickable(role = Role.Button, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
