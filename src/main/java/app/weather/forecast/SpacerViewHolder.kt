/*
 * Holds a spacer item's view, and its getType method does nothing.
 */
package app.weather.forecast

import com.torravel.weathersubmodule.databinding.ListItemNextMinutesRainSpacerBinding

class SpacerViewHolder(private val binding: ListItemNextMinutesRainSpacerBinding) :
    NextMinutesRainAdapter.BaseViewHolder(binding.root){
    fun getType(){}
}
