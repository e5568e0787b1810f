/*
 * Adds an icon to a Material dialog builder, tinted with the theme's colorPrimary, which falls
 * back to 0 when the attribute is absent.
 */
package app.ui.extensions

import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.color.MaterialColors

public fun MaterialAlertDialogBuilder.setDialogIcon(@DrawableRes icon: Int): MaterialAlertDialogBuilder {
    val drawable = AppCompatResources.getDrawable(context, icon)
    // A missing drawable or any exception while tinting leaves the dialog without an icon; the
    // builder is returned either way for chaining.
    if (drawable != null) {
        try {
            DrawableCompat.setTint(drawable,
            MaterialColors.getColor(context, R.attr.colorPrimary, 0)
        )
            setIcon(drawable)
        } catch (e: java.lang.Exception) {
            //default ignored
        }
    }
    return this
}
