/*
 * Binds one purchasable product row with its title minus a fixed suffix, its description, and a
 * buy button labeled with the formatted price. The button is disabled once the item carries a
 * purchase, the count line is filled only when purchaseCount is set, and the consume button is
 * always hidden. Buy taps go to extraCallbacks with the row position.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.presenter.fundrising.IFundRisingExtraCallbacks
import holderlist.BaseHolder
import purchases.PurchaseItem
import app.ui.extensions.ViewUtils

class PurchaseListItemHolder(itemView: View) : BaseHolder<PurchaseItem>(itemView){

    override fun fillWithData(item: PurchaseItem) {
        itemView.findViewById<TextView>(R.id.purchaseTitleTv).text = item.product.title.replace(" (Madrid Metro | Bus | Lorlazo)","")
        itemView.findViewById<TextView>(R.id.purchaseDescriptionTv).text = item.product.description
        itemView.findViewById<AppCompatButton>(R.id.purchaseIb).text = itemView.resources.getString(R.string.shared_purchase_button_title) + " " + item.product.price.formatted

        // Each condition sets both branches, so a recycled row never keeps the previous item's
        // enabled state or count text.
        if (item.purchase != null) {
            ViewUtils.disable(itemView.findViewById(R.id.purchaseIb))
        } else {
            ViewUtils.enable(itemView.findViewById(R.id.purchaseIb))
        }

        val price = item.purchaseCount
        if (price != null ) {
             itemView.findViewById<TextView>(R.id.purchaseCountTv).text = itemView.resources.getString(R.string.shared_purchase_item_price) + " " +  price
        } else {
            itemView.findViewById<TextView>(R.id.purchaseCountTv).text = ""
        }

        ViewUtils.hide(itemView.findViewById(R.id.consumeBt))

        itemView.findViewById<AppCompatButton>(R.id.purchaseIb).setOnClickListener {
            onPurchaseClick(it)
        }

    }

    private fun onPurchaseClick(view: View) {
        // Does nothing without extraCallbacks; otherwise it must implement
        // IFundRisingExtraCallbacks or the cast throws.
        extraCallbacks?.run {
            (this as IFundRisingExtraCallbacks).onPurchaseItemClick(adapterPosition)
        }
    }

}
