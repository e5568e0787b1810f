package app.transit.model

import androidx.annotation.DrawableRes

/**
 * Up to three stacked drawables, each with an optional tint (six hex digits without '#'); the
 * third is the one always drawn. See RouteIconRenderer.createIconWithContext.
 */
data class IconConfig(
    @DrawableRes val firstIcon: Int?,
    @DrawableRes val secondIcon: Int?,
    @DrawableRes val thirdIcon: Int,
    val firstTint: String? = null,
    val secondTint: String? = null,
    val thirdTint: String? = null
)
