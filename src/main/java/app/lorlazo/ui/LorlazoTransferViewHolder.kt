/*
 * Fills one transfer row from the trip at this holder's adapter position: the line codes of both
 * legs, their times, the remaining time and the elapsed minutes. Line codes pass through
 * LineCodeClassifier, and the backgrounds of i and j are tinted with the colour LineColors gives
 * for their text.
 */
package app.lorlazo.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrofen.transit.lorlazo.databinding.ListItemLorlazoSingleTransferBinding
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2
import app.config.LineCodeClassifier
import app.config.LineColors
import app.transit.domain.ClockProvider

/**
 * timeProvider is used only when it is handed to LorlazoAdapter.formatRemaining.
 */
class LorlazoTransferViewHolder(itemView: View, private val timeProvider: ClockProvider) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Must run while the holder is bound, since every read indexes singleTransferTrips with
     * bindingAdapterPosition; all reads use the same position.
     */
    fun bind(lorlazoScheduledInfo: LorlazoScheduledInfoV2) {
        val binding: ListItemLorlazoSingleTransferBinding =
            ListItemLorlazoSingleTransferBinding.bind(this.itemView)
        // An empty line hides i and clears k; otherwise i shows the classified line and h the
        // remaining time.
        if (lorlazoScheduledInfo.singleTransferTrips.get(
                this.bindingAdapterPosition
            ).line == ""
        ) {
            binding.i.setVisibility(View.INVISIBLE)
            binding.k.setText("")
        } else {
            binding.i.setVisibility(View.VISIBLE)
            binding.i.setText(
                LineCodeClassifier.classify(
                    lorlazoScheduledInfo.singleTransferTrips.get(this.bindingAdapterPosition).line
                )
            )
            binding.h.setText(
                LorlazoAdapter.formatRemaining(
                    lorlazoScheduledInfo.singleTransferTrips.get(this.bindingAdapterPosition).departureTime,
                    lorlazoScheduledInfo,
                    this.timeProvider
                )
            )
        }
        // Same test as above, so k gets the remaining time exactly when i is visible.
        if (lorlazoScheduledInfo.singleTransferTrips.get(this.bindingAdapterPosition).line != "") {
            binding.k.setText(
                LorlazoAdapter.formatRemaining(
                    lorlazoScheduledInfo.singleTransferTrips.get(this.bindingAdapterPosition).departureTime,
                    lorlazoScheduledInfo,
                    this.timeProvider
                )
            )
        }
        binding.f.setText(
            lorlazoScheduledInfo.singleTransferTrips.get(
                this.bindingAdapterPosition
            ).departureTime
        )
        binding.d.setText(
            lorlazoScheduledInfo.singleTransferTrips.get(
                this.bindingAdapterPosition
            ).arrivalTime
        )
        binding.j.setText(
            LineCodeClassifier.classify(
                lorlazoScheduledInfo.singleTransferTrips.get(this.bindingAdapterPosition).line2
            )
        )
        binding.g.setText(
            lorlazoScheduledInfo.singleTransferTrips.get(
                this.bindingAdapterPosition
            ).departureTime2
        )
        binding.e.setText(
            lorlazoScheduledInfo.singleTransferTrips.get(
                this.bindingAdapterPosition
            ).arrivalTime2
        )
        // Written after the branch, so h holds the elapsed minutes on every bind.
        binding.h.setText(
            LorlazoAdapter.elapsedToMinutes(
                lorlazoScheduledInfo.singleTransferTrips.get(this.bindingAdapterPosition).elapsedTime
            )
        )
        // The cast requires i's background to be a GradientDrawable; Color.parseColor throws
        // IllegalArgumentException if colorFor returns an unparseable string.
        val line1Drawable = binding.i.getBackground() as GradientDrawable
        line1Drawable.setColor(
            Color.parseColor(
                LineColors.colorFor(binding.i.getText().toString())
            )
        )
        val line2Drawable = binding.j.getBackground() as GradientDrawable
        // A classified second line of "DD" is shown as "Dir." in black on a transparent background
        // (colour 0); any other code gets white text on its line colour.
        if (binding.j.getText().toString() == "DD") {
            binding.j.setText("Dir.")
            binding.j.setTextColor(Color.BLACK)
            line2Drawable.setColor(0)
        } else {
            binding.j.setTextColor(Color.WHITE)
            line2Drawable.setColor(
                Color.parseColor(
                    LineColors
                        .colorFor(binding.j.getText().toString())
                )
            )
        }
    }
}
