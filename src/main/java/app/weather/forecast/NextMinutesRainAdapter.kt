/*
 * Shows the precipitation forecast for the coming minutes as a row of bars separated by spacer
 * items. updateData builds the item list from a NextMinutesData and the available width, records
 * the intensity range and refreshes the whole list. onCreateViewHolder sizes every view to a 121st
 * of that width. onBindViewHolder hands each rain item and the stored range to a RainViewHolder,
 * which draws the bar, while spacer items carry no data.
 */
package app.weather.forecast

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.viewbinding.ViewBinding
import com.torravel.weather.domain.entities.MinuteData
import com.torravel.weather.domain.entities.NextMinutesData
import com.torravel.weathersubmodule.databinding.ListItemNextMinutesRainBinding
import com.torravel.weathersubmodule.databinding.ListItemNextMinutesRainSpacerBinding

class NextMinutesRainAdapter :
    androidx.recyclerview.widget.RecyclerView.Adapter<NextMinutesRainAdapter.BaseViewHolder>() {

    /**
     * Rain and spacer items alternate here in display order, and each updateData call rebuilds the
     * list from scratch.
     */
    private val items = ArrayList<RainItem>()
    /**
     * Width in pixels that is split across the item views, 360 until updateData supplies one.
     */
    private var totalWidth = 360
    /**
     * Holds the highest intensity of the last accepted list, or 10.0 before one arrives. Together
     * with averageIntensity, which holds the lowest, it gives the range that RainViewHolder scales
     * bar heights against.
     */
    private var maxIntensity: Double = 10.0
    private var averageIntensity: Double = 0.0


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is SpacerViewHolder -> { holder.getType() }
            is RainViewHolder -> {
                // Only RainData reports type 1, so a RainViewHolder always sits on a RainData
                // item.
                val itemRain = items[holder.bindingAdapterPosition] as RainItem.RainData
                holder.bind(
                    itemRain.minuteData,
                    itemRain.ordinal,
                    averageIntensity,
                    maxIntensity
                )
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        // Type 0 comes from SpacerItem, and any other type gets the rain layout.
        val binding: ViewBinding = if(viewType == 0)
            ListItemNextMinutesRainSpacerBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        else
            ListItemNextMinutesRainBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

        // Integer truncation drops the remainder, so with 360 px the result is 360 / 121 ≈ 2.98,
        // which becomes 2 px per item.
        val layoutParams = binding.root.layoutParams

        // each item takes 1/121 of the available width
        layoutParams.width = (totalWidth / 121.toFloat()).toInt()
        
        binding.root.layoutParams = layoutParams
        
        return if(viewType == 0)
            SpacerViewHolder(binding as ListItemNextMinutesRainSpacerBinding)
        else
            RainViewHolder(binding as ListItemNextMinutesRainBinding)
    }

    fun updateData(nextMinutesData: NextMinutesData?, width: Int) {
        totalWidth = width
        items.clear()

        // Lists shorter than 60 entries, or a missing list, fall through to the empty row below.
        if(nextMinutesData?.list != null && nextMinutesData.list!!.size >= 60){

            // Missing intensities count as 0.0 for both the maximum and the minimum.
            maxIntensity = nextMinutesData.list!!.map { it.precipIntensity?: 0.0 }.maxOrNull() ?: 10.0
            averageIntensity = nextMinutesData.list!!.map { it.precipIntensity?: 0.0 }.minOrNull() ?: 0.0

            nextMinutesData.list!!.forEachIndexed { index, minuteEntity ->
                items.add(RainItem.RainData(minuteEntity, index))
                items.add(RainItem.SpacerItem)
            }
            // Reversing puts minute 0 at the end: 60 minutes give S, R59, S, ..., S, R0, so the
            // list starts with a spacer.
            items.reverse()
        }
        else{
            // The empty row is 60 blank rain/spacer pairs plus a closing rain item, 121 items in
            // all to match the width divisor. This list is not reversed.
            for(i in 0..59){
                items.add(RainItem.RainData(null, ordinal = i) )
                items.add(RainItem.SpacerItem)
            }
            items.add(RainItem.RainData(null, 60))
        }

        notifyDataSetChanged()
    }

    abstract class BaseViewHolder(view: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view)

    /**
     * type is the view type the adapter reports: 0 for spacers and 1 for rain data.
     */
    sealed class RainItem(private val type: Int) {
        object SpacerItem : RainItem(0)

        data class RainData(
            val minuteData: MinuteData?,
            val ordinal: Int
        ) : RainItem(type = 1)

        fun getType() = type
    }


}
