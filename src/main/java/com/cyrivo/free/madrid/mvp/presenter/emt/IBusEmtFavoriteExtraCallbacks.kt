package com.cyrivo.free.madrid.mvp.presenter.emt

/** The action of a favourite EMT stop's row, by the row's position. */
interface IBusEmtFavoriteExtraCallbacks {
    fun onFavoriteActionClick(position: Int)
}
