/*
 * Holds two fixed Material color palettes and a composable theme that wraps content in
 * MaterialTheme with one of them. The choice follows darkTheme, which defaults to the system
 * dark-mode setting read at composition time; getDarkColors hands the dark palette to callers
 * outside that choice.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * All four primary and secondary slots share one color, so changing the accent means editing each
 * of them.
 */
private val LightColors = lightColors(
    primary = Color(0xFF3F51B5),
    primaryVariant = Color(0xFF3F51B5),
    secondary = Color(0xFF3F51B5),
    secondaryVariant = Color(0xFF3F51B5),
    background = Color(0xFFF0F7EE),
    surface = Color(0xFFFFFFFF),
    error = Color(0xFFF44336),
    onPrimary = Color(0xFFFFFFFF),
    onSecondary = Color(0xFFFFFFFF),
    onBackground = Color(0xFF000000),
    onSurface = Color(0xFF000000),
    onError = Color(0xFFFFFFFF),
)

private val DarkColors = darkColors(
    primary = Color(0xFF202020),
    primaryVariant = Color(0xFF202020),
    secondary = Color(0xFF7B51AF),
    secondaryVariant = Color(0xFF202020),
    background = Color(0xFF121212),
    surface = Color(0xFF1E1E1E),
    error = Color(0xFFCF6679),
    onPrimary = Color(0xFFFFFFFF),
    onSecondary = Color(0xFFFFFFFF),
    onBackground = Color(0xFFFFFFFF),
    onSurface = Color(0xFFFFFFFF),
    onError = Color(0xFFFFFFFF),
)

fun getDarkColors(): Colors {
    return DarkColors
}

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Only the palette is switched; typography and shapes stay at MaterialTheme's defaults.
    MaterialTheme(
        colors = if (darkTheme) DarkColors else LightColors,
        content = content
    )
}
