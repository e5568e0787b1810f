/*
 * Fills one row for a trip with two transfers: three legs, each with a line badge and departure
 * and arrival times. The trip is taken from doubleTransferTrips at the holder's adapter position.
 * Only the first leg drives the remaining-time column, and each badge is coloured from its
 * displayed line text.
 */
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
    fun bind(lorlazoScheduledInfo: LorlazoScheduledInfoV2) {
        val binding = ListItemLorlazoDoubleTransferBinding.bind(itemView)

        // Only the first leg is checked for an empty line. An empty line hides the first badge and
        // blanks its departure and remaining time, while the second and third legs are always
        // classified and shown.
        if (lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].line == "") {
            // INVISIBLE rather than GONE keeps the badge's layout space, so the other columns stay
            // in place.
            binding.line.visibility = View.INVISIBLE
            binding.departureTime.text = ""
            binding.remainingTime.text = ""
        } else {
            binding.line.visibility = View.VISIBLE
            binding.line.text = LineCodeClassifier.classify(
                lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].line
            )

            // The countdown comes from the first leg's departure, for example 35m or +1h, or --
            // once that departure has passed.
            binding.remainingTime.text =
                TimeFormatter.formatRemaining(
                    lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].departureTime,
                    lorlazoScheduledInfo,
                    timeProvider
                )
        }

        binding.departureTime.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].departureTime


        binding.arrivalTime.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].arrivalTime

        // Legs two and three have no empty check, so their line text always goes through the
        // classifier, whatever its content.
        binding.line2.text = LineCodeClassifier.classify(
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].line2
        )

        binding.departureTime2.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].departureTime2

        binding.arrivalTime2.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].arrivalTime2

        binding.line3.text = LineCodeClassifier.classify(
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].line3
        )
        binding.departureTime3.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].departureTime3

        binding.arrivalTime3.text =
            lorlazoScheduledInfo.doubleTransferTrips[bindingAdapterPosition].arrivalTime3


        // Each of the three badge backgrounds must be a GradientDrawable. Each is coloured from
        // the text currently on that badge rather than from the raw line code.
        val lineDrawable = binding.line.background as GradientDrawable
        lineDrawable.setColor(Color.parseColor(LineColors.colorFor(binding.line.text.toString())))

        val line2Drawable = binding.line2.background as GradientDrawable
        line2Drawable.setColor(Color.parseColor(LineColors.colorFor(binding.line2.text.toString())))

        val line3Drawable = binding.line3.background as GradientDrawable
        line3Drawable.setColor(Color.parseColor(LineColors.colorFor(binding.line3.text.toString())))

    }
}
