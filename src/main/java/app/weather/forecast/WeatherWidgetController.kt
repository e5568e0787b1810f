/*
 * Fills a weather widget layout with felt, maximum and minimum temperatures and an icon. bind must
 * run first, because it stores the layout that bindWeather and showPlaceholders read. bind also
 * resets the views through showPlaceholders and forwards clicks to the given callback. bindWeather
 * then replaces those values with ones formatted in the user's units.
 */
package app.weather.forecast

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.R
import com.torravel.weathersubmodule.domain.entities.Units
import com.torravel.weathersubmodule.lib.entities.WeatherDataFormatter

class WeatherWidgetController {

    /**
     * Set by bind. Calling bindWeather or showPlaceholders before bind throws, because a lateinit
     * property cannot be read before it is assigned.
     */
    private lateinit var weatherWidget: ConstraintLayout

    fun bind(weatherWidget: ConstraintLayout, onClick: () -> Unit) {
        this.weatherWidget = weatherWidget
        showPlaceholders()
        weatherWidget.setOnClickListener {
            onClick()
        }
    }

    /**
     * Missing nowData or todayData passes null to the formatter for the affected views.
     */
    fun bindWeather(weatherData: WeatherData, userUnits: Units){
        weatherWidget.findViewById<TextView>(R.id.o).text =
            WeatherDataFormatter.tempFormatter(weatherData.nowData?.feltTemperature, userUnits)

        weatherWidget.findViewById<TextView>(R.id.r0).text =
            WeatherDataFormatter.tempFormatter(weatherData.todayData?.tempMax, userUnits)
        weatherWidget.findViewById<TextView>(R.id.t0).text =
            WeatherDataFormatter.tempFormatter(weatherData.todayData?.tempMin, userUnits)

        weatherWidget.findViewById<ImageView>(R.id.C2).setImageResource(
            WeatherDataFormatter.icon(weatherData.todayData?.iconId))
    }

    /**
     * Formats null values in Units.SI for each view and looks up the icon for a null id.
     */
    fun showPlaceholders() {
        weatherWidget.findViewById<TextView>(R.id.o).text =
            WeatherDataFormatter.tempFormatter(null, Units.SI)
        weatherWidget.findViewById<TextView>(R.id.r0).text =
            WeatherDataFormatter.tempFormatter(null, Units.SI)
        weatherWidget.findViewById<TextView>(R.id.t0).text =
            WeatherDataFormatter.tempFormatter(null, Units.SI)

        weatherWidget.findViewById<ImageView>(R.id.C2).setImageResource(
            WeatherDataFormatter.icon(null))
    }
}
