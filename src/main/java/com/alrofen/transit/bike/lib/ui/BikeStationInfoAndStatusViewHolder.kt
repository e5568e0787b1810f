/*
 * Fills a favorite-station row from a `BikeStationInfoAndStatus`. The station's human id is drawn
 * as a badge next to its description. Available bikes and docks are shown in colors chosen by
 * `BikeStationMapFragment.getStatusColor`. A null status shows "--" for both counts, and its
 * colors still come from `getStatusColor`.
 */
package com.alrofen.transit.bike.lib.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import com.alrofen.transit.bike.R
import com.alrofen.transit.bike.databinding.ViewHolderBikeStationFavoriteBinding
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfo
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfoAndStatus
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationStatus
import cleanlist.BaseViewHolder
import app.ui.extensions.BadgeSpan

class BikeStationInfoAndStatusViewHolder(
    itemView: View
) : BaseViewHolder<BikeStationInfoAndStatus>(itemView) {

    override fun fillWithData(item: BikeStationInfoAndStatus) {
        // The binding is rebuilt from `itemView` on every fill rather than kept in a field.
        val binding = ViewHolderBikeStationFavoriteBinding.bind(itemView)
        bindInfo(
            binding = binding,
            bikeStationInfo = item.bikeStationInfo,
            status = item.bikeStationStatus
        )
    }

    private fun bindInfo(
        binding: ViewHolderBikeStationFavoriteBinding,
        bikeStationInfo: BikeStationInfo,
        status: BikeStationStatus?
    ) {
        bindStationInfo(binding, bikeStationInfo)
        bindStationStatus(binding, status)
    }

    private fun bindStationInfo(
        binding: ViewHolderBikeStationFavoriteBinding,
        bikeStationInfo: BikeStationInfo
    ) {
        binding.addressText.text = SpannableStringBuilder().apply {
            append(bikeStationInfo.humanId)
            // The span covers exactly the id text; for a `humanId` of "042" it covers characters 0
            // to 3.
            val spStart = 0
            val spEnd = length
            val sp = BadgeSpan(
                context = itemView.context,
                colorId1 = R.color.b,
                colorId2 = R.color.a
            )
            // Because the span is exclusive at both ends, the space appended next stays outside
            // the badge.
            setSpan(sp, spStart, spEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")
        }
        binding.priceText.text = bikeStationInfo.description
    }

    private fun bindStationStatus(
        binding: ViewHolderBikeStationFavoriteBinding,
        status: BikeStationStatus?
    ) {
        // `getStatusColor` returns a color resource id, with `true` requested for the top line and
        // `false` for the bottom line.
        val topColorValue = ContextCompat.getColor(itemView.context, BikeStationMapFragment.getStatusColor(status, true))
        val bottomColorValue = ContextCompat.getColor(itemView.context, BikeStationMapFragment.getStatusColor(status, false))
        binding.titleText.setTextColor(topColorValue)
        binding.subtitleText.setTextColor(bottomColorValue)
        // With a status whose `availableBikes` is 5 this shows "5", and with a null status it
        // shows "--".
        binding.titleText.text = "${status?.availableBikes ?: "--"}" // available bikes
        binding.subtitleText.text = "${status?.availableDocks ?: "--"}" // available docks
    }
}
