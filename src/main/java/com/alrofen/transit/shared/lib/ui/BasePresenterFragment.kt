/*
 * Drives a `BasePresenter` from the fragment lifecycle: pending disposables are cleared on every
 * pause and the presenter is destroyed with the fragment. The first resume goes to
 * `onFirstResume`, and each later resume calls `presenter.onStart`.
 */
package com.alrofen.transit.shared.lib.ui

import androidx.fragment.app.Fragment
import com.alrofen.transit.shared.mvp.presenter.BasePresenter

abstract class BasePresenterFragment:Fragment() {
    private var firstResume = true

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.clearPendingDisposables()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            onFirstResume()
        } else {
            presenter.onStart()
        }
    }

    /**
     * The presenter driven by this fragment's lifecycle.
     */
    abstract val presenter: BasePresenter

    abstract fun onFirstResume()
}
