/*
 * Binds a saved EMT bus stop row with its stop id, its description or a placeholder string when
 * the description is empty, and a favorite icon. Taps on that icon are forwarded to the holder's
 * extraCallbacks with the row's adapter position.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.BusStopEmtInfoV2
import com.cyrivo.free.madrid.mvp.presenter.emt.IBusEmtFavoriteExtraCallbacks
import holderlist.BaseHolder

class BusEmtFavoriteHolder(itemView: View) : BaseHolder<BusStopEmtInfoV2>(itemView) {


    override fun fillWithData(item: BusStopEmtInfoV2) {
        itemView.findViewById<TextView>(R.id.stopIdTv).text = item.stopId
        if ("" == item.description) {
            itemView.findViewById<TextView>(R.id.stopDescriptionTv).text = itemView.context.getString(R.string.bus_favorite_new)
        } else {
            itemView.findViewById<TextView>(R.id.stopDescriptionTv).text = item.description
        }
        itemView.findViewById<ImageView>(R.id.favoriteActionIv).setOnClickListener {
            onFavoriteClick(it)
        }
    }

    private fun onFavoriteClick(view: View) {
        // Nothing happens when extraCallbacks is null; when it is set, it must implement
        // IBusEmtFavoriteExtraCallbacks or the cast throws.
        extraCallbacks?.run {
            (this as IBusEmtFavoriteExtraCallbacks).onFavoriteActionClick(adapterPosition)
        }
    }

}
