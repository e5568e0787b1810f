/*
 * List row for a saved metro route. It fills the origin and destination names, two line badges and
 * the duration from a MetroRouteInfo2. Badge colours come from colour strings on the item's
 * simpleRouteSteps, and badge labels come from MetroDomain's line-name lookup.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.graphics.Color
import android.view.View
import cleanlist.BaseViewHolder
import com.cyrivo.free.madrid.databinding.ListItemMetroRouteFavoriteBinding
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroRouteInfo2

class MetroRouteFavoriteHolder(itemView: View) : BaseViewHolder<MetroRouteInfo2>(itemView) {

    override fun fillWithData(item: MetroRouteInfo2) {
        val binding = ListItemMetroRouteFavoriteBinding.bind(itemView)
        binding.originNameTv.text = item.originName
        binding.destinationNameTv.text = item.destinationName
        val rInfo2 = item.simpleRouteSteps
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // a malformed colour makes binding fail.
        binding.originLineTv.setBackgroundColor(Color.parseColor(rInfo2.originColor))
        binding.destinationLineTv.setBackgroundColor(Color.parseColor(rInfo2.destinationColor))
        binding.originLineTv.text = MetroDomain.getLineNameByLineId(rInfo2.originLineId)
        // Line names starting with ML get 14sp text and others get 20sp. Both branches set the
        // size because a reused row would otherwise keep the previous size.
        if (binding.originLineTv.text.toString().startsWith("ML"))
            binding.originLineTv.textSize = 14f
        else
            binding.originLineTv.textSize = 20f
        binding.destinationLineTv.text = MetroDomain.getLineNameByLineId(rInfo2.destinationLinedId)
        if (binding.destinationLineTv.text.toString().startsWith("ML"))
            binding.destinationLineTv.textSize = 14f
        else
            binding.destinationLineTv.textSize = 20f
        // The duration is shown as a bare number; no unit is added here.
        binding.durationTv.text = item.durationMin.toString()


    }


}
