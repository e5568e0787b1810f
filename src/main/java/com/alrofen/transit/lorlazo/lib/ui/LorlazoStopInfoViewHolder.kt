package com.alrofen.transit.lorlazo.lib.ui

import android.view.View
import cleanlist.BaseViewHolder
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.databinding.ViewHolderLorlazoFavoriteStopBinding
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import app.ui.extensions.showLineBadges

class LorlazoStopInfoViewHolder(itemView: View) : BaseViewHolder<StopInfo>(itemView) {
  override fun fillWithData(item: StopInfo) {
    // Binds to the row view that already exists, so nothing is inflated per item. The line badges
    // use the lorlazo colour.
    val binding = ViewHolderLorlazoFavoriteStopBinding.bind(itemView)
    itemView.context.showLineBadges(item.lineIds, binding.originTv, R.color.lorlazo_color)
    binding.descriptionTv.text = item.description
  }
}
