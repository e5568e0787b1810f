/*
 * Shows the display name of a bus line given its id, looking it up in a map that each holder
 * builds once by pairing two string arrays by index.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.view.View
import android.widget.TextView
import com.cyrivo.free.madrid.R
import holderlist.BaseHolder

class BusEmtLineMapsFavoriteHolder(itemView: View) : BaseHolder<String>(itemView) {


    /**
     * The name array must be at least as long as the id array, and every bound item must be an id
     * from that array; otherwise the indexing or the !! in fillWithData throws.
     */
    val lineIdLineNameMap = mutableMapOf<String, String>().apply {
        val arrayLinesId = itemView.resources.getStringArray(R.array.array_id_bus_emt)
        val arrayLinesName = itemView.resources.getStringArray(R.array.array_name_bus_emt)
        arrayLinesId.forEachIndexed { index, lineId ->
            put(lineId, arrayLinesName[index])
        }
    }

    override fun fillWithData(item: String) {
        (itemView.findViewById<TextView>(R.id.lineNameTv)).text = lineIdLineNameMap[item]!!
    }

}
