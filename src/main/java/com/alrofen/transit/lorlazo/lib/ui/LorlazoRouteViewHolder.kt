/*
 * Fills one route row with its origin and destination stop names. Under each name it draws badges
 * for that stop's line ids, using the shared route badge colour.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.view.View
import cleanlist.BaseViewHolder
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.databinding.ViewHolderLorlazoRouteBinding
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRoute
import app.ui.extensions.showLineBadges

class LorlazoRouteViewHolder(itemView: View) :
    BaseViewHolder<LorlazoRoute>(itemView) {

    override fun fillWithData(item: LorlazoRoute) {
        ViewHolderLorlazoRouteBinding.bind(itemView).run {
            originName.text = item.origin.description
            destinationName.text = item.destination.description
            // The origin and destination badges go into separate text views, so the two lists
            // never mix.
            itemView.context.showLineBadges(item.origin.lineIds, originLineIdsTv, R.color.route_line_badge)
            itemView.context.showLineBadges(item.destination.lineIds, destinationLineIdsTv, R.color.route_line_badge)
        }

    }
}
