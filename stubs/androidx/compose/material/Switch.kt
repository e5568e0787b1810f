// Stand-in for androidx.compose.material Switch / SwitchDefaults (M2, not served here): a small toggleable track with a thumb.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** Thumb and track colours of a Switch, for each checked state. */
@Immutable
class SwitchColors internal constructor(
    internal val checkedThumbColor: Color,
    internal val checkedTrackColor: Color,
    internal val uncheckedThumbColor: Color,
    internal val uncheckedTrackColor: Color,
)

object SwitchDefaults {
    /**
     * Checked thumb defaults to secondary and the unchecked thumb is a fixed light grey; Material
     * uses secondaryVariant and the surface colour, and also has disabled colours.
     */
    @Composable
    fun colors(
        checkedThumbColor: Color = MaterialTheme.colors.secondary,
        checkedTrackColor: Color = checkedThumbColor.copy(alpha = 0.54f),
    ): SwitchColors = SwitchColors(
        checkedThumbColor = checkedThumbColor,
        checkedTrackColor = checkedTrackColor,
        uncheckedThumbColor = Color(0xFFF1F1F1),
        uncheckedTrackColor = MaterialTheme.colors.onSurface.copy(alpha = 0.38f),
    )
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    colors: SwitchColors = SwitchDefaults.colors(),
) {
    val toggle = if (onCheckedChange != null) {
        Modifier.toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange)
    } else {
        Modifier
    }
    // The thumb jumps between ends; Material's Switch animates it and lets it be dragged.
    Box(
        modifier = modifier.then(toggle).padding(8.dp).size(width = 36.dp, height = 20.dp),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // Track: a pill across the middle.
        Box(
            Modifier
                .align(Alignment.Center)
                .size(width = 34.dp, height = 14.dp)
                .background(
                    if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor,
                    RoundedCornerShape(7.dp),
                )
        )
        // Thumb: a circle at the start (off) or end (on).
        Box(
            Modifier
                .size(20.dp)
                .shadow(1.dp, CircleShape)
                .background(if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor, CircleShape)
        )
    }
}
