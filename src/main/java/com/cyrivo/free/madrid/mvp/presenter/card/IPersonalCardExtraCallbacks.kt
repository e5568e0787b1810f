package com.cyrivo.free.madrid.mvp.presenter.card

/** Taps on a saved personal card's row, by its position in the list. */
interface IPersonalCardExtraCallbacks {
    fun firstButtonClicked(position: Int)
    fun secondButtonClicked(position: Int)
    fun thirdButtonClicked(position: Int)
    fun fourthButtonClicked(position: Int)
    fun descriptionClicked(position: Int)
    fun lastButtonClicked(position: Int)
}
