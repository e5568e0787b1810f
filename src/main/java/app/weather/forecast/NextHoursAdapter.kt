/*
 * Drives a horizontal list of up to 24 forecast hours. update replaces the held hours, then
 * rescales their temperatures into bar heights of 18..80 dp and refreshes the whole list.
 * NextHourViewHolder receives each hour together with its height at the same index. Items are one
 * eighth of the container's width wide.
 */
package app.weather.forecast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.torravel.weather.domain.entities.HourData
import com.torravel.weather.domain.entities.NextHoursData
import com.torravel.weathersubmodule.databinding.ListItemNextHoursBinding
import com.torravel.weathersubmodule.domain.entities.Units
import kotlin.math.roundToInt

class NextHoursAdapter : RecyclerView.Adapter<NextHourViewHolder>() {

    private val hours: MutableList<HourData> = mutableListOf()
    private var timezone: String = ""
    private var units: Units = Units.SI
    private var containerWidth = 360
    /**
     * Parallel to `hours` by index; both are rebuilt together in update.
     */
    private val temps: MutableList<Int> = mutableListOf()

    // Maps the temperatures linearly from their min..max onto 18..80
    private fun normalize(data: List<HourData>): List<Int> {
        if (data.isEmpty()) return emptyList()
        // A missing temperature counts as 0.0 and can widen the range for the other hours.
        val temps = data.map { it.temperature ?: 0.0 }
        val max = temps.maxOrNull()!!
        val min = temps.minOrNull()!!
        val maxRange = max - min
        // Equal temperatures would divide by zero, so every bar gets the minimum height of 18.
        if (maxRange == 0.0) return temps.map { 18 }
        val normalizedRange = 80 - 18
        return temps.map {
            // Example: temperatures [5, 10, 15] give a range of 10 and a scale of 62 / 10 = 6.2,
            // which yields 18, 49 and 80.
            val normalized = 18 + (it - min) * (normalizedRange / maxRange)
            normalized.roundToInt()
        }
    }

    override fun getItemCount(): Int {
        return hours.size
    }

    override fun onBindViewHolder(holder: NextHourViewHolder, position: Int) {
        with(holder) {
            bind(hours[adapterPosition], temps[adapterPosition],  timezone, units)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextHourViewHolder {
        val binding = ListItemNextHoursBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with (binding.root) {
            updateLayoutParams<ViewGroup.LayoutParams> {
                // Int divided by Float, then truncated; the default 360 gives 45 pixels. Only
                // holders inflated after update see a new containerWidth.
                width = containerWidth.div( 8.0f ).toInt()
            }
        }
        return NextHourViewHolder(binding)
    }

    fun update(nextHoursData: NextHoursData?, timezone: String, units: Units, containerWidth: Int) {
        this.timezone = timezone
        this.units = units
        this.containerWidth = containerWidth
        this.hours.clear()
        // Anything past 24 entries is dropped, and a null input leaves the list empty with an item
        // count of 0.
        nextHoursData?.list?.take(24)?.let {
            hours.addAll(it)
        }
        this.temps.clear()
        this.temps.addAll(this.normalize(hours))
        notifyDataSetChanged()
    }

    companion object
}
