/*
 * Binds a UiStop to a list row: the stop's human id and description go into views v and E, and the
 * ChipGroup z is rebuilt with one non-clickable chip per line in linesMap. Each chip is colored
 * through LineColors and is 20dp tall. A touch listener on the group passes every MotionEvent to
 * the row view, so touches on the chips act as touches on the row.
 */
package com.alrofen.transit.interbus.lib.ui.viewholder

import cleanlist.BaseViewHolder
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.alrofen.transit.interbus.R
import com.alrofen.transit.shared.mvp.domain.entities.core.UiStop
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.config.LineColors
import app.ui.extensions.NetworkUtils

internal class InterBusStopInfoHolder(itemView: View) : BaseViewHolder<UiStop>(itemView), KoinComponent {

  private val lineColorsLazy: LineColors by inject()

  private val lineColors get() = lineColorsLazy

  override fun fillWithData(item: UiStop) {
    itemView.findViewById<TextView>(R.id.v).text = item.stop.humanId
    itemView.findViewById<TextView>(R.id.E).text = item.stop.description
    // Holders are recycled, so the group is cleared first; without this, chips from a stop bound
    // earlier would pile up.
    itemView.findViewById<ChipGroup>(R.id.z).removeAllViews()
    // Chips follow the iteration order of the map's values; an empty map leaves the group empty.
    item.linesMap.values.toList().forEach { interBusLine ->
      val chip = Chip(itemView.context, null, R.attr.a)
      chip.isClickable = false
      chip.setChipBackgroundColorResource(lineColors.colorResOf(interBusLine.humanId))
      chip.layoutParams = ChipGroup.LayoutParams(
        ChipGroup.LayoutParams.WRAP_CONTENT, NetworkUtils.dpToPx(itemView.context, 20.0f)
      )
      chip.text = interBusLine.humanId
      itemView.findViewById<ChipGroup>(R.id.z).addView(chip)
    }
    itemView.findViewById<ChipGroup>(R.id.z).setOnTouchListener { v, motionEvent ->
      handleTouch(this, v, motionEvent)
    }
  }

  // Forwards touches on the chips to the row so the whole item stays clickable
  private fun handleTouch(holder: InterBusStopInfoHolder, v: View, motionEvent: MotionEvent): Boolean {
    holder.itemView.onTouchEvent(motionEvent)
    // Returning true consumes the event, so the chip group never handles it itself.
    return true
  }
}
