package com.cyrivo.free.madrid.mvp.presenter.fundrising

/** A tap on a donation row's buy button, by its position in the list. */
interface IFundRisingExtraCallbacks {
    fun onPurchaseItemClick(position: Int)
}
