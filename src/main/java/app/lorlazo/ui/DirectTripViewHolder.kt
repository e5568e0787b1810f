/*
 * Fills one list row for a direct trip. bind takes the trip at the holder's adapter position from
 * the shared schedule, shows its line, times and civis flag, and colours the line badge to match
 * the displayed line text.
 */
package app.lorlazo.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lorlazo.ui.LorlazoAdapter.TimeFormatter
import app.config.LineCodeClassifier
import app.config.LineColors
import app.transit.domain.ClockProvider
import com.alrofen.transit.lorlazo.databinding.ListItemLorlazoDirectBinding
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoDirectTripV2
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2

/**
 * Keeps the clock that the adapter passes in, so the remaining-time column is measured against
 * that clock's now.
 */
class DirectTripViewHolder(itemView: View, private val timeProvider: ClockProvider) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Reads its trip at bindingAdapterPosition. The cast throws if an entry in directTrips is not
     * LorlazoDirectTripV2.
     */
    fun bind(lorlazoScheduledInfo: LorlazoScheduledInfoV2) {
        // Binds the existing itemView on every call instead of caching the binding; no view is
        // inflated here.
        val binding = ListItemLorlazoDirectBinding.bind(itemView)

        binding.line.text = LineCodeClassifier.classify(
            (lorlazoScheduledInfo.directTrips[bindingAdapterPosition] as LorlazoDirectTripV2).line
        )
        binding.departureTime.text =
            (lorlazoScheduledInfo.directTrips[bindingAdapterPosition] as LorlazoDirectTripV2).departureTime
        binding.arrivalTime.text =
            (lorlazoScheduledInfo.directTrips[bindingAdapterPosition] as LorlazoDirectTripV2).arrivalTime
        // Raw elapsed text such as 1:25 becomes 85. Text that cannot be parsed is shown unchanged.
        binding.elapsedTime.text =
            TimeFormatter.elapsedToMinutes((lorlazoScheduledInfo.directTrips[bindingAdapterPosition] as LorlazoDirectTripV2).elapsedTime)
        binding.remainingTime.text =
            TimeFormatter.formatRemaining((lorlazoScheduledInfo.directTrips[bindingAdapterPosition] as LorlazoDirectTripV2).departureTime, lorlazoScheduledInfo, timeProvider)


        if ((lorlazoScheduledInfo.directTrips[bindingAdapterPosition] as LorlazoDirectTripV2).civis) {
            binding.civis.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's layout space, so the row layout does
            // not shift between trips with and without it.
            binding.civis.visibility = View.INVISIBLE
        }

        // The colour is looked up from the classified text just set on the badge, not from the raw
        // line code. The badge background must be a GradientDrawable for the cast to succeed.
        val l = binding.line.background as GradientDrawable
        l.setColor(Color.parseColor(LineColors.colorFor(binding.line.text.toString())))
    }
}
