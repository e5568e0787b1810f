/*
 * Binds a LineInfo to a list row: the line's human id goes into badge view h, with a font size
 * that shrinks as the id gets longer, and the description goes into view H. The badge background
 * is tinted with the color resource that the injected LineColors returns for that id.
 */
package com.alrofen.transit.interbus.lib.ui.viewholder

import cleanlist.BaseViewHolder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.alrofen.transit.interbus.R
import com.alrofen.transit.shared.mvp.domain.entities.core.LineInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.config.LineColors

internal class InterBusLineInfoHolder(itemView: View) : BaseViewHolder<LineInfo>(itemView), KoinComponent {

  private val lineColorsLazy: LineColors by inject()
  private val lineColors get() = lineColorsLazy

  override fun fillWithData(item: LineInfo) {
    itemView.findViewById<TextView>(R.id.h).text = item.humanId
    // Longer line ids get a smaller font so they fit the badge
    if (item.humanId.length == 4) {
      itemView.findViewById<TextView>(R.id.h).textSize = 18f
    } else if (item.humanId.length == 5) {
      itemView.findViewById<TextView>(R.id.h).textSize = 16f
    } else if (item.humanId.length == 6) {
      itemView.findViewById<TextView>(R.id.h).textSize = 14f
    } else if (item.humanId.length >= 7) {
      itemView.findViewById<TextView>(R.id.h).textSize = 12f
    } else {
      // Ids of 0 to 3 characters, including an empty one, land here at 20sp; for example "12" gets
      // 20sp, while a 5-character id such as "A1234" gets 16sp above.
      itemView.findViewById<TextView>(R.id.h).textSize = 20f
    }
    itemView.findViewById<TextView>(R.id.H).text = item.description
    val colorId = lineColors.colorResOf(item.humanId)
    // getColor resolves the resource id from colorResOf against the row's context, so colorResOf
    // must return a color resource; the tint is applied to the badge's current background
    // drawable.
    DrawableCompat.setTint(itemView.findViewById<TextView>(R.id.h).background, ContextCompat.getColor(itemView.context, colorId))
  }
}
