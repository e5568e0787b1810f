/*
 * List row that shows one MetroMap value as a localized name and a matching drawable. Each
 * fillWithData call binds the row's view and sets both through exhaustive when expressions over
 * the five enum cases. Adding a case to MetroMap therefore stops compiling here until both
 * mappings cover it.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.view.View
import cleanlist.BaseViewHolder
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ListItemMetroMapBinding
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroMap

class MetroMapHolder(itemView: View) : BaseViewHolder<MetroMap>(itemView) {
    override fun fillWithData(item: MetroMap) {
        val view = ListItemMetroMapBinding.bind(itemView)
        view.mapNameTv.text = when (item) {
            MetroMap.SCHEMATIC -> itemView.context.getString(R.string.metro_map_schematic)
            MetroMap.GEOGRAPHIC -> itemView.context.getString(R.string.metro_map_geographic)
            MetroMap.SOUTH -> itemView.context.getString(R.string.metro_map_south)
            MetroMap.WEST -> itemView.context.getString(R.string.metro_map_west)
            MetroMap.TOURISTIC -> itemView.context.getString(R.string.metro_map_touristic)
        }
        // The image comes from a second when over the same cases; keep its cases in step with the
        // name mapping above.
        view.mapIv.setImageResource(
                when (item) {
                    MetroMap.SCHEMATIC -> R.drawable.ic_metro_map_schematic
                    MetroMap.GEOGRAPHIC -> R.drawable.ic_metro_map_geographic
                    MetroMap.SOUTH -> R.drawable.ic_metro_map_south
                    MetroMap.WEST -> R.drawable.ic_metro_map_west
                    MetroMap.TOURISTIC -> R.drawable.ic_metro_map_touristic
                }
        )
    }

}
