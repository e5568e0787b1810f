/*
 * Fills one day item of the forecast list: the max and min temperature texts, the weather icon,
 * the precipitation probability and the day label. Two bars show the temperatures. Their heights
 * arrive from the adapter as already-scaled dp values, and their backgrounds are tinted with the
 * colour that WeatherDataFormatter picks for each temperature. firstRow always carries the
 * maximum, and secondRow always carries the minimum.
 */
package app.weather.forecast

import android.graphics.PorterDuff
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.dpToPx
import com.torravel.weather.domain.entities.DayData
import com.torravel.weathersubmodule.databinding.ListItemNextDaysBinding
import com.torravel.weathersubmodule.domain.entities.Units
import com.torravel.weathersubmodule.lib.entities.WeatherDataFormatter

class NextDayViewHolder(private val binding: ListItemNextDaysBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        dayData: DayData,
        maxTempHeight: Int,
        minTempHeight: Int,
        timezone: String,
        userUnits: Units
    ) {
        binding.firstText.text = WeatherDataFormatter.tempFormatter(dayData.tempMax, userUnits)
        binding.secondText.text = WeatherDataFormatter.tempFormatter(dayData.tempMin, userUnits)
        binding.iconView.setImageResource(WeatherDataFormatter.icon(dayData.iconId))
        binding.thirdText.text = WeatherDataFormatter.precipitationProbability(dayData.precipProbability)
        binding.fourthText.text = WeatherDataFormatter.dayNameAndDay(binding.root.context, dayData.unixTime, timezone)
        binding.secondRow.updateLayoutParams<ViewGroup.LayoutParams> {
            // The adapter hands over dp, scaled into 10..40 for the minimum, and this converts
            // them to pixels for the layout height.
            height = this@NextDayViewHolder.binding.root.context.dpToPx(minTempHeight.toFloat())
        }
        // SRC_IN keeps the background's shape and alpha but replaces its colours with the
        // temperature colour, so rounded or shaped bars keep their outline.
        binding.secondRow.background.setColorFilter(
            WeatherDataFormatter.tempColorInt(binding.root.context, dayData.tempMin),
            PorterDuff.Mode.SRC_IN
        )
        binding.firstRow.updateLayoutParams<ViewGroup.LayoutParams> {
            // The max bar's dp height comes from the adapter's 50..80 range, which always lies
            // above the min bar's 10..40 range.
            height = this@NextDayViewHolder.binding.root.context.dpToPx(maxTempHeight.toFloat())
        }
        binding.firstRow.background.setColorFilter(
            WeatherDataFormatter.tempColorInt(binding.root.context, dayData.tempMax),
            PorterDuff.Mode.SRC_IN
        )
    }
}
