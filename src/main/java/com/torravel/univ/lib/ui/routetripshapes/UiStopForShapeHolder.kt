/*
 * Binds one stop in a route's ordered stop list. Each row shows the stop name, the stop humanId,
 * one colored chip per route serving the stop, the stop icon and a vertical line segment. The
 * segment depends on the row's position: a start piece for the first row, an end piece for the
 * last row and a full bar otherwise. route, configurationsProvider and stopIconForRouteBitmap are
 * lateinit and must be assigned before fillWithData runs, or it throws
 * UninitializedPropertyAccessException. currentListSize must match the list so that the last row
 * is detected.
 */
package com.torravel.univ.lib.ui.routetripshapes

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.transit.TransitConfigSource
import app.ui.extensions.dpToPx
import app.ui.extensions.hide
import app.ui.extensions.invisible
import app.ui.extensions.show
import cleanlist.BaseViewHolder
import com.torravel.univ.R
import com.torravel.univ.databinding.ViewHolderUnivUiStopForShapeBinding
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class UiStopForShapeHolder(itemView: View) : BaseViewHolder<UnivUiStop>(itemView) {
    /**
     * This route sets the line color; it is separate from item.routes, which only drives the
     * chips.
     */
    lateinit var route: UnivRoute
    lateinit var configurationsProvider: TransitConfigSource
    lateinit var stopIconForRouteBitmap: Bitmap
    /**
     * With the default 0, the last-row case compares against -1, which a bound row never matches,
     * so no row gets the end segment.
     */
    var currentListSize: Int = 0
    @Suppress("MagicNumber")
    override fun fillWithData(item: UnivUiStop) {
        with(ViewHolderUnivUiStopForShapeBinding.bind(itemView)) {
            title.text = item.stop.name
            subTitle.text = item.stop.humanId
            // Rows are recycled, so old chips are cleared first; without this, chips from earlier
            // stops would pile up.
            chipGroup.removeAllViews()
            item.routes.forEach { route ->
                val color =
                    configurationsProvider.getMapOverlay(route.agencyAndType)
                        .routeColor().invoke(route)
                val chip = Chip(itemView.context,null, R.attr.routeChipStyle)
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(
                            Color.parseColor("#${color}")
                        )
                // The width wraps the text, and the height is 20dp converted to pixels for this
                // context.
                chip.layoutParams =
                    ChipGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        itemView.context.dpToPx(20f)
                    )

                chip.text = route.humanId
                chipGroup.addView(chip)

            }
            // This is outside the chip lambda, so `route` is the holder's field and not a chip
            // route; every segment in the list shares one color.
            val color =
                configurationsProvider.getMapOverlay(route.agencyAndType)
                    .routeColor().invoke(route)

            // The first stop only draws the start segment, the last stop only the end segment
            when (adapterPosition) {
                0 -> {
                    lineBarStartV.show()
                    lineBarV.invisible()
                    lineBarEndV.hide()
                    lineBarStartV.setBackgroundColor(Color.parseColor("#${color}"))
                }

                currentListSize - 1 -> {
                    lineBarStartV.hide()
                    lineBarV.invisible()
                    lineBarEndV.show()
                    lineBarEndV.setBackgroundColor(Color.parseColor("#${color}"))
                }

                else -> {
                    lineBarStartV.hide()
                    lineBarV.show()
                    lineBarEndV.hide()
                    lineBarV.setBackgroundColor(Color.parseColor("#${color}"))
                }
            }

            // Every row gets the same bitmap assigned to the holder.
            shapeImage.setImageBitmap(stopIconForRouteBitmap)
        }
    }
}
