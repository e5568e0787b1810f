package com.alrofen.transit.shared.mvp.presenter

/** What a screen does when Play services must be updated. */
interface PlayServicesPresenter {
    interface View {
        fun onCheckUpdateRequested()
        fun onUpdateDismissed()
    }
}
