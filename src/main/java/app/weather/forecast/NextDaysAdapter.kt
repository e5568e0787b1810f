/*
 * Drives a horizontal list of up to 14 forecast days. update replaces all held data, then rescales
 * the days' max temperatures into 50..80 and their min temperatures into 10..40. These scaled
 * values become bar heights in dp inside NextDayViewHolder, and the whole list is refreshed. Each
 * item is one eighth of the container's width, so about eight days fit across.
 */
package app.weather.forecast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.torravel.weather.domain.entities.DayData
import com.torravel.weather.domain.entities.NextDaysData
import com.torravel.weathersubmodule.databinding.ListItemNextDaysBinding
import com.torravel.weathersubmodule.domain.entities.Units
import kotlin.math.roundToInt

class NextDaysAdapter : RecyclerView.Adapter<NextDayViewHolder>() {

    private val days: MutableList<DayData> = mutableListOf()
    private var timezone: String = ""
    private var units: Units = Units.SI
    /**
     * Used until the first update; with this default each item is 360 / 8 = 45 pixels wide.
     */
    private var containerWidth = 360

    /**
     * Parallel to `days` by index and rebuilt together with it in update, so onBindViewHolder can
     * index all three lists with the same position.
     */
    private val maxTemps = mutableListOf<Int>()

    private val minTemps = mutableListOf<Int>()

    // Maps the values linearly from their min..max onto minNormalized..maxNormalized
    private fun normalize(data: List<Double>, maxNormalized: Int, minNormalized: Int): List<Int> {
        if (data.isEmpty()) return emptyList()
        val max = data.maxOrNull()!!
        val min = data.minOrNull()!!
        val maxRange = max - min
        // When every value is equal, there is nothing to spread out and dividing by zero is
        // avoided, so all bars get the lowest height.
        if (maxRange == 0.0) return data.map { minNormalized }
        val normalizedRange = maxNormalized - minNormalized
        return data.map {
            // Example with max 80 and min 50: the inputs [10, 15, 20] give a range of 10 and a
            // scale of 30 / 10 = 3.0, which yields 50, 65 and 80.
            val normalized = minNormalized + (it - min) * (normalizedRange / maxRange)
            normalized.roundToInt()
        }
    }

    override fun getItemCount(): Int {
        return days.size
    }

    override fun onBindViewHolder(holder: NextDayViewHolder, position: Int) {
        with(holder) {
            bind(days[adapterPosition], maxTemps[adapterPosition], minTemps[adapterPosition], timezone, units)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextDayViewHolder {
        val binding = ListItemNextDaysBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with (binding.root) {
            updateLayoutParams<ViewGroup.LayoutParams> {
                // Width is fixed when a holder is inflated, so holders created before a later
                // update keep their old width.
                width = (containerWidth / 8.0f).toInt()
            }
        }
        return NextDayViewHolder(binding)
    }

    fun update(nextDaysData: NextDaysData?, timezone: String, units: Units, containerWidth: Int) {
        this.timezone = timezone
        this.units = units
        this.containerWidth = containerWidth
        this.days.clear()
        // A null NextDaysData or list leaves `days` empty, and getItemCount then returns 0.
        nextDaysData?.list?.take(14)?.let {
            days.addAll(it)
        }
        this.maxTemps.clear()
        this.minTemps.clear()
        // A missing temperature becomes 0.0 and still takes part in the min/max scaling, so it can
        // stretch the range for the other days.
        this.maxTemps.addAll(this.normalize(days.map { it.tempMax ?: 0.0 }, 80, 50))
        this.minTemps.addAll(this.normalize(days.map { it.tempMin ?: 0.0 }, 40, 10))
        notifyDataSetChanged()
    }

    companion object
}
