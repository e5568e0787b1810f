/*
 * Binds a favorited stop to a row using one map overlay, looked up from the stop's config. That
 * overlay decides whether the stop name shows, colors each route chip and supplies the favorite
 * icon. The optional stop name and the optional custom name are each shown or hidden together with
 * their own separator view. The stop humanId goes into distanceText, and the route chips are
 * rebuilt from scratch on every bind.
 */
package com.torravel.univ.lib.ui.stopfavslist

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.transit.TransitConfigSource
import app.ui.extensions.dpToPx
import app.ui.extensions.hide
import app.ui.extensions.show
import app.univ.model.UnivUiStopFavorite
import cleanlist.BaseViewHolder
import com.torravel.univ.R
import com.torravel.univ.databinding.ViewHolderUnivUiStopFavoriteBinding
import com.torravel.univ.domain.entities.UnivRoute
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UnivUiStopFavoriteHolder(
    itemView: View
) : BaseViewHolder<UnivUiStopFavorite>(itemView), KoinComponent {
    private val configurationsProvider: TransitConfigSource by inject()

    override fun fillWithData(item: UnivUiStopFavorite) {
        with(ViewHolderUnivUiStopFavoriteBinding.bind(itemView)) {
            // The lookup happens once per bind and is reused for the name flag, every chip color
            // and the icon.
            val mapOverlay = configurationsProvider.getMapOverlay(item.uiStop.config)
            // Each text view is toggled together with its separator, so no separator shows next to
            // a missing text.
            if (mapOverlay.showsHumanId) {
                humanIdTv.text = item.uiStop.stop.name
                humanIdTv.show()
                firstSeparatorTv.show()
            } else {
                humanIdTv.hide()
                firstSeparatorTv.hide()
            }

            val customName = item.favorite.customName
            // Only null hides the custom name; an empty string still shows, along with its
            // separator.
            if (customName != null) {
                // A trailing space is added after the custom name.
                customNameTv.text = "${customName} "
                customNameTv.show()
                secondSeparatorTv.show()
            } else {
                customNameTv.hide()
                secondSeparatorTv.hide()
            }

            // distanceText shows the stop's humanId, not a distance.
            distanceText.text = item.uiStop.stop.humanId
            // Clearing the old chips first keeps a recycled row from keeping chips from its
            // previous stop.
            chipGroup.removeAllViews()
            item.uiStop.routes.forEach { route: UnivRoute ->
                val color = mapOverlay.routeColor().invoke(route)
                val chip = Chip(itemView.context,null, R.attr.routeChipStyle)
                    // These chips are made non-clickable, unlike the chips in the route shape
                    // list.
                    chip.isClickable = false
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(
                            Color.parseColor("#${color}")
                        )
                chip.layoutParams =
                    ChipGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        itemView.context.dpToPx(20f)
                    )

                chip.text = route.humanId
                chipGroup.addView(chip)
            }
            favoriteIcon.setImageResource(
                mapOverlay.iconRes()
            )
        }
    }
}
