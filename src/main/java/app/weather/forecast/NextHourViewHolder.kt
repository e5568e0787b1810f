/*
 * Fills one hour item: the temperature, the weather icon, the hour label and the precipitation
 * probability. It also sizes and tints a bar. The adapter scales the bar's height into 18..80 dp
 * from the hour's temperature, and the tint is the colour WeatherDataFormatter picks for that
 * temperature.
 */
package app.weather.forecast

import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.dpToPx
import com.torravel.weather.domain.entities.HourData
import com.torravel.weathersubmodule.databinding.ListItemNextHoursBinding
import com.torravel.weathersubmodule.domain.entities.Units
import com.torravel.weathersubmodule.lib.entities.WeatherDataFormatter

class NextHourViewHolder(private val binding: ListItemNextHoursBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(hourData: HourData,
             temperatureHeight: Int,
             timezone: String,
             units: Units) {
        binding.firstText.text = WeatherDataFormatter.tempFormatter(hourData.temperature, units)
        binding.iconView.setImageResource(WeatherDataFormatter.icon(hourData.iconId))
        binding.secondText.text = WeatherDataFormatter.hourOfDay(hourData.unixTime, timezone)
        binding.timeText.text = WeatherDataFormatter.precipitationProbability(hourData.precipProbability)
        binding.detailsRow.updateLayoutParams<ViewGroup.LayoutParams> {
            // Converts the adapter's dp value into pixels for the layout height.
            height = this@NextHourViewHolder.binding.root.context.dpToPx(temperatureHeight.toFloat())
        }
        // SRC_ATOP paints the temperature colour only where the background is opaque, so the bar's
        // shape and transparency are preserved.
        binding.detailsRow.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            WeatherDataFormatter.tempColorInt(binding.root.context, hourData.temperature),
            BlendModeCompat.SRC_ATOP
        )
    }
}
