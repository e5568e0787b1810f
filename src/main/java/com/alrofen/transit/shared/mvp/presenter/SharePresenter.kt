package com.alrofen.transit.shared.mvp.presenter

/** What a screen that shares and rates the app does. */
interface SharePresenter {
    interface View {
        fun rateApp(appPackage: String)
    }
}
