/*
 * A base activity that forwards its lifecycle to the presenter returned by getPresenter(). Pause
 * clears the presenter's pending disposables, destroy destroys it, and resumes after the first
 * call onStart and then onResumedAfterFirst. The first resume only calls the onFirstResume hook.
 * It also finds its ads container by resource name and computes a lazily cached ad width in dp.
 */
package com.alrofen.ads.lib.ui

import android.util.DisplayMetrics
import android.view.Display
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import logging.Log2

/**
 * Activity with an ads container that forwards its lifecycle to the presenter.
 */
abstract class SimpleAdsActivityOld: AppCompatActivity() {
    private var firstResume = true
    open val adsContainer: FrameLayout by lazy {
        findViewById(resources.getIdentifier("adsContainer", "id", packageName))
    }

    /**
     * Container width in px divided by density and truncated, falling back to the screen width
     * when the container width is 0.
     */
    private val adWidth: Int by lazy {
        val display : Display = this.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density : Float = outMetrics.density

        var adWidthPixels : Float = adsContainer.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth= (adWidthPixels / density).toInt()
        Log2.log("Calculated AdWidth: $adWidthPixels $adWidth")
        adWidth
    }

    open fun onResumedAfterFirst() {}
    open fun onFirstResume() {}

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.destroy()
    }

    override fun onPause() {
        super.onPause()
        getPresenter()?.clearPendingDisposables()
    }

    override fun onResume() {
        super.onResume()
        // The first resume skips presenter.onStart and runs only the subclass hook.
        if (firstResume) {
            firstResume = false
            onFirstResume()
        }
        else {
            getPresenter()?.onStart()
            onResumedAfterFirst()
        }
    }

    /**
     * Returning null makes every lifecycle forward above a no-op.
     */
    abstract fun getPresenter() : BasePresenter?
}
