// Stand-in for androidx.compose.material.icons.filled.Notifications (not served here): a simple hand-drawn bell.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var bell: ImageVector? = null

/**
 * Draws a simpler bell than Material's icon, with no knob on top.
 */
val Icons.Filled.Notifications: ImageVector
    get() = bell ?: ImageVector.Builder(
        name = "Filled.Notifications",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).path(fill = SolidColor(Color.Black)) {
        // Bell body: dome on top, flared rim at the bottom.
        moveTo(12f, 3f)
        curveTo(8.7f, 3f, 6f, 5.7f, 6f, 9f)
        lineTo(6f, 15f)
        lineTo(4f, 17f)
        lineTo(4f, 18f)
        lineTo(20f, 18f)
        lineTo(20f, 17f)
        lineTo(18f, 15f)
        lineTo(18f, 9f)
        curveTo(18f, 5.7f, 15.3f, 3f, 12f, 3f)
        close()
        // Clapper below the rim.
        moveTo(10f, 19f)
        lineTo(14f, 19f)
        curveTo(14f, 20.1f, 13.1f, 21f, 12f, 21f)
        curveTo(10.9f, 21f, 10f, 20.1f, 10f, 19f)
        close()
    }.build().also { bell = it }
