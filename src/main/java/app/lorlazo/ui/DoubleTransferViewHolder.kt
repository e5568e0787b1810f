package app.lorlazo.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lorlazo.ui.LorlazoAdapter.TimeFormatter
import app.config.LineCodeClassifier
import app.config.LineColors
import app.transit.domain.ClockProvider
import com.alrofen.transit.lorlazo.databinding.ListItemLorlazoDoubleTransferBinding
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2

class DoubleTransferViewHolder(itemView: View, private val timeProvider: ClockProvider) :
    RecyclerView.ViewHolder(itemView) {

    @SuppressLint("SetTextI18n")
    fun bind4(lorlazoScheduledInfo: LorlazoScheduledInfoV2) {
        val listSton = ListItemLorlazoDoubleTransferBinding.bind(itemView)

        // An empty first-leg line hides that badge and skips computing a countdown.
        if (lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].line == "") {
            // INVISIBLE keeps the badge's space, so the second and third legs stay aligned with
            // other rows.
            listSton.line.visibility = View.INVISIBLE
            listSton.departureTime.text = ""
            listSton.remainingTime.text = ""
        } else {
            listSton.line.visibility = View.VISIBLE
            listSton.line.text = LineCodeClassifier.classify(
                lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].line
            )

            // Only the first leg gets a countdown, since it is the one departing from the origin.
            listSton.remainingTime.text =
                TimeFormatter.formatRemaining(
                    lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].departureTime,
                    lorlazoScheduledInfo,
                    timeProvider
                )
        }

        // This runs in both branches, so the text of the first departure always comes from the
        // trip.
        listSton.departureTime.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].departureTime


        listSton.arrivalTime.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].arrivalTime

        listSton.line2.text = LineCodeClassifier.classify(
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].line2
        )

        listSton.departureTime2.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].departureTime2

        listSton.arrivalTime2.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].arrivalTime2

        listSton.line3.text = LineCodeClassifier.classify(
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].line3
        )
        listSton.departureTime3.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].departureTime3

        listSton.arrivalTime3.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].arrivalTime3


        // Each badge is colored from its own text. Every background must be a GradientDrawable,
        // and each colorFor result must parse with Color.parseColor, or binding throws.
        val l = listSton.line.background as GradientDrawable
        l.setColor(Color.parseColor(LineColors.colorFor(listSton.line.text.toString())))

        val m1 = listSton.line2.background as GradientDrawable
        m1.setColor(Color.parseColor(LineColors.colorFor(listSton.line2.text.toString())))

        val m2 = listSton.line3.background as GradientDrawable
        m2.setColor(Color.parseColor(LineColors.colorFor(listSton.line3.text.toString())))

    }
}
