package app.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A shadow tinted with [color] at [alpha]. */
fun Modifier.coloredShadow(color: Color, alpha: Float = 0.2f, elevation: Dp = 4.dp): Modifier =
    shadow(elevation, ambientColor = color.copy(alpha = alpha), spotColor = color.copy(alpha = alpha))
