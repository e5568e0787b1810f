package com.alrofen.transit.shared.lib.ui

import androidx.appcompat.app.AppCompatActivity
import com.alrofen.transit.shared.mvp.presenter.BasePresenter

/**
 * The base of the app's activities: hands the activity's lifecycle on to its presenter, if it has one.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var firstResume = true

    /** May return null: every presenter call here is then skipped. */
    abstract fun getPresenter(): BasePresenter?

    open fun onFirstResume() {}
    open fun onResumedAfterFirst() {}

    override fun onResume() {
        super.onResume()
        // The first resume calls onFirstResume; later ones start the presenter again.
        if (firstResume) {
            firstResume = false
            onFirstResume()
        } else {
            getPresenter()?.onStart()
            onResumedAfterFirst()
        }
    }

    override fun onPause() {
        super.onPause()
        getPresenter()?.clearPendingDisposables()
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.destroy()
    }
}
