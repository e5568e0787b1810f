/*
 * Draws one minute's precipitation bar. When the intensity is nonzero, it colours the bar by
 * intensity and sets its height between 4 and 20 dp, scaled within the range the adapter passes
 * in. Otherwise it only applies a fixed background colour.
 */
package app.weather.forecast

import androidx.core.content.ContextCompat
import com.torravel.weather.domain.entities.MinuteData
import com.torravel.weathersubmodule.R
import com.torravel.weathersubmodule.databinding.ListItemNextMinutesRainBinding
import com.torravel.weathersubmodule.lib.entities.WeatherDataFormatter
import app.ui.extensions.dpToPx

class RainViewHolder(private val binding: ListItemNextMinutesRainBinding) :
    NextMinutesRainAdapter.BaseViewHolder(binding.root) {
    fun bind(entity: MinuteData?, ordinal: Int, averageRain: Double, maxRain: Double){

        when (entity?.precipIntensity != 0.0 && entity?.precipIntensity != null) {
            true -> {
                binding.secondView.setBackgroundColor(

                    WeatherDataFormatter.rainIntensityColor(binding.root.context, entity.precipIntensity!!)
                )

                // Gives the linear position of value between the two references, for example (2.5
                // - 0) / (5 - 0) = 0.5. A zero or inverted range gives 1.0 or 0.0 instead.
                fun normalize(lowReference: Double, highReference: Double, value: Double): Double {
                    if (highReference <= lowReference) return if (value >= highReference) 1.0 else 0.0
                    return (value - lowReference) / (highReference - lowReference)
                }

                // Caps the top of the scale at 10.0. With maxRain 30, an intensity of 5 over a low
                // of 0 scales to 0.5, which gives 4 + 8 = 12 dp.
                val maxRainLim = if(maxRain <= 10.0) maxRain else 10.0

                // Intensities above 10.0 skip scaling and take the full 20 dp.
                val wantedHeight = if(entity.precipIntensity!! <= 10.0)
                    binding.root.context.dpToPx(
                        4f + (normalize(averageRain, maxRainLim, entity.precipIntensity!!) * 16)
                            .toFloat()
                    )
                else
                    binding.root.context.dpToPx(20f)

                val params = binding.secondView.layoutParams
                params.height = wantedHeight
                binding.secondView.layoutParams = params
            }
            false -> {
                binding.secondView.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.o)
                )
            }
        }

    }
}
