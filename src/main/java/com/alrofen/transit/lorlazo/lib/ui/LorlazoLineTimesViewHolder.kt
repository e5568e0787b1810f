/*
 * Fills one arrival row with line, destination, track and time text. A blank track or time is
 * replaced by a fixed placeholder. The row is also coloured by line when extraCallbacks is
 * non-null.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import cleanlist.BaseViewHolder
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.databinding.ViewHolderLorlazoStopLineTimesBinding
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoLineTimes
import app.config.LineColors

class LorlazoLineTimesViewHolder(itemView: View) :
    BaseViewHolder<LorlazoLineTimes>(itemView) {
    /** Set by nothing in this app: the rows keep their plain line text. */
    private val extraCallbacks: Any? = null

    override fun fillWithData(item: LorlazoLineTimes) {
        ViewHolderLorlazoStopLineTimesBinding.bind(itemView).run {
            lineView.text = item.line
            destinationView.text = item.destination
            // A track made only of spaces counts as empty and shows "-". A track of "3" is passed
            // through the track_format string.
            if (item.track?.trim()?.isNotEmpty() == true) trackView.text =
                lineView.context.getString(R.string.track_format).format(item.track)
            else trackView.text = EMPTY_TRACK
            // A missing or blank time shows ARRIVING ("<<<") instead of a time.
            if (item.time?.trim()?.isNotEmpty() == true) timeView.text = item.time
            else timeView.text = ARRIVING
            // This branch needs a non-null line, and a lineView background that is a
            // GradientDrawable.
            if (extraCallbacks != null) {
                indicatorView.visibility = View.VISIBLE
                (lineView.background as GradientDrawable).setColor(
                    Color.parseColor(
                        LineColors.colorFor(
                            item.line!!
                        )
                    )
                )
            }
        }
    }

    companion object {
        val EMPTY_TRACK = "-"
        val ARRIVING = "<<<"
    }
}
