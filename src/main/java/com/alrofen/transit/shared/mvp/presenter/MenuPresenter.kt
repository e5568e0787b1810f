package com.alrofen.transit.shared.mvp.presenter

/** Opens, closes and toggles the screen's side menu. */
class MenuPresenter(private val view: View) {
    /**
     * Tracks only the calls made here, so toggleMenu decides from the last showMenu or hideMenu,
     * not from the menu's real state.
     */
    private var shown = false

    fun showMenu() {
        shown = true
        view.openMenu()
    }

    fun hideMenu() {
        shown = false
        view.closeMenu()
    }

    fun toggleMenu() = if (shown) hideMenu() else showMenu()

    interface View : BasePresenter.BaseView {
        fun openMenu()
        fun closeMenu()
    }
}
