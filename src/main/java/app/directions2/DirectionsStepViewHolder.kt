/*
 * Fills one directions row from a step, choosing a transit layout or a walking layout by the
 * step's travel mode. Transit rows show a line badge tinted with the line's colours, a vehicle
 * icon, a rounded-up frequency and formatted instruction text. Walking rows hide the badge and
 * frequency and show a walking icon with the rounded-up duration. A step of any other mode leaves
 * the row's views unchanged.
 */
package app.directions2

import android.graphics.Color
import android.text.Html
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.hide
import app.ui.extensions.show
import com.torravel.quavira.R
import com.torravel.quavira.databinding.ListItemDirectionsStepBinding
import com.torravel.univ.domain.entities.directions.UnivDirectionsStep
import com.bumptech.glide.Glide

class DirectionsStepViewHolder(private val binding: ListItemDirectionsStepBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(step: UnivDirectionsStep) {

        // A transit step without transit details only makes the badge visible and leaves the rest
        // of the row unchanged.
        if (step.travelMode == "TRANSIT") {
            show(binding.routeHumanIdTv)
            val transitDetails = step.transitDetails
            if (transitDetails != null) {
                val line = transitDetails.line
                binding.routeHumanIdTv.text = line.shortName
                // A missing line colour or text colour falls back to black, and Color.parseColor
                // throws on a string it cannot parse.
                DrawableCompat.setTint(
                    binding.routeHumanIdTv.background,
                    Color.parseColor(
                        line.color ?: "#000000"
                    )
                )
                binding.routeHumanIdTv.setTextColor(Color.parseColor(line.textColor ?: "#000000"))

                val iconLocal = line.vehicle?.localIcon
                val icon = line.vehicle?.icon

                val headway = transitDetails.headway
                show(binding.ivIconMode)
                // The local icon is preferred over the remote one, and either is loaded with an
                // "https:" prefix. With neither, the icon view is hidden.
                if (iconLocal != null) {
                    Glide.with(binding.root.context).load("https:$iconLocal")
                        .into(binding.ivIconMode)
                } else if (icon != null) {
                    Glide.with(binding.root.context).load("https:$icon")
                        .into(binding.ivIconMode)
                } else {
                    hide(binding.ivIconMode)
                }
                if (headway != null) {
                    // Headway seconds are rounded up to whole minutes, so 600 gives 10 and 610
                    // gives 11.
                    val headwayMinutes = if (headway % 60 == 0) {
                        headway / 60
                    } else {
                        headway / 60 + 1
                    }
                    show(binding.tvFreq)
                    binding.tvFreq.text = "Pasa cada $headwayMinutes min"
                } else {
                    hide(binding.tvFreq)
                }
                val transitStepText = binding.root.context.getString(
                    R.string.transit_step_format,
                    line.shortName,
                    transitDetails.departureStop?.name,
                    transitDetails.headsign,
                    transitDetails.numStops.toString(),
                    transitDetails.arrivalStop?.name,
                )
                binding.tvInstructions.text = HtmlCompat.fromHtml(transitStepText, 0)
                // Unlike the walking branch, this always adds one minute, so a 120-second step
                // shows as 3 min and a 90-second step as 2 min.
                val duration = step.duration.value / 60 + 1
                val timeString = "$duration min"
                binding.tvExtraInfo.text = Html.fromHtml(timeString)
            }
        } else if (step.travelMode == "WALKING") {
            /**
             * Se oculta las rutas de transporte y la frecuencia de paso para imprimir el tiempo al lado del icono de caminando
             */
            hide(binding.routeHumanIdTv)
            hide(binding.tvFreq)
            show(binding.tvExtraInfo)
            show(binding.ivIconMode)
            binding.ivIconMode.setImageResource(R.drawable.ic_walking)
            val stepText = step.htmlInstructions.toString()
            binding.tvInstructions.text = Html.fromHtml(stepText)
            val duration = step.duration.value
            // Seconds are rounded up to whole minutes, so 90 gives 2 min and 120 also gives 2 min.
            val durationHuman = if (duration % 60 == 0L) {
                duration / 60
            } else {
                (duration / 60) + 1
            }.toString() + " min"
            binding.tvExtraInfo.text = Html.fromHtml(durationHuman)
        }
    }
}
