/*
 * Fills one day cell of the month grid with the day's minimum and maximum temperature in the
 * user's units, a weather icon and the day-of-month number, all formatted by WeatherDataFormatter.
 */
package month.grid

import androidx.recyclerview.widget.RecyclerView
import com.torravel.weather.domain.entities.DayData
import com.torravel.weathersubmodule.databinding.ListItemMonthDayBinding
import com.torravel.weathersubmodule.domain.entities.Units
import com.torravel.weathersubmodule.lib.entities.WeatherDataFormatter

class DayViewHolder(private val binding: ListItemMonthDayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(dayData: DayData, userUnits: Units, offsetSeconds: Int) = with(binding) {
        tertiaryText.text = WeatherDataFormatter.tempFormatter(dayData.tempMin, userUnits)
        secondaryText.text = WeatherDataFormatter.tempFormatter(dayData.tempMax, userUnits)
        iconView.setImageResource(WeatherDataFormatter.icon(dayData.iconId))
        // The offset comes from the forecast, so the shown date matches the local date the adapter
        // used to place this cell.
        primaryText.text = WeatherDataFormatter.dayOfMonth(
            context = root.context,
            unixTimestampInSeconds = dayData.unixTime,
            timeDifferenceWithUtcInSeconds = offsetSeconds
        )
    }
}
