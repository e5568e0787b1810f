/*
 * Hosts a banner AdView that a view model supplies, placing it in a container found by resource
 * name. On the first resume, the container is either collapsed, when the DataSource's
 * checkEnabled() is false, or given the height of an anchored adaptive banner, and the width in dp
 * goes to the view model. onCreate collects the view model's adView flow while STARTED and moves
 * each emitted view into the container. Pause, resume and destroy are forwarded to the last
 * collected AdView.
 */
package com.alrofen.ads.lib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alrofen.ads.R
import com.alrofen.transit.shared.lib.ui.BaseActivity
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.divider.MaterialDivider
import ads.viewmodel.SimpleAdsViewModel
import app.coroutine.DataSource
import app.ui.extensions.hide
import logging.Log2
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class SimpleAdsActivity: BaseActivity() {
    private var adView : AdView? = null
    private val viewModel : SimpleAdsViewModel by viewModel()
    /**
     * Tells the first onResume, which does the one-time setup, apart from later ones, which only
     * resume the ad.
     */
    private var firstResume2 = true
    private val presenter: DataSource by inject()

    override fun getPresenter(): BasePresenter? {
        return null
    }

    /**
     * Looked up by the name "adsContainer" on first access, so subclass layouts must use that id,
     * and setContentView must already have run.
     */
    open val adsContainer: FrameLayout by lazy {
        findViewById(resources.getIdentifier("adsContainer", "id", packageName))
    }

    open val adsDivider: MaterialDivider? by lazy {
        findViewById(resources.getIdentifier("adsDivider", "id", packageName))
    }

    /**
     * Banner width in dp, fixed at its first read. For example, a 1080 px container at density
     * 2.75 gives 392 dp after truncation. If it is read before layout, the width is 0 and the
     * screen width is used instead.
     */
    open val adWidth: Int by lazy {
        val display : Display = this.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics ()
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

    private fun setUpAdsContainer() {
        lifecycleScope.launch {
            adsContainer.setBackgroundResource(R.color.adsColor)
            // When ads are disabled, the divider is hidden and the container is animated away
            // rather than removed at once.
            if (!presenter.checkEnabled()) {
                adsDivider?.hide()
                // Collapse and fade out the container unless it is already gone
                if (adsContainer.visibility != View.GONE) {
                    // The height is captured once, before animating, so each frame scales the
                    // original height. For example, an animated value of 0.5 on 150 px gives 75
                    // px, with alpha at the same 0.5.
                    val height = adsContainer.height
                    val valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                    valueAnimator.setDuration(100L)
                    valueAnimator.interpolator = AccelerateInterpolator()
                    valueAnimator.addUpdateListener {
                        val value = it.animatedValue as Float
                        val layoutParams = adsContainer.layoutParams
                        layoutParams.height = (value * height).toInt()
                        adsContainer.layoutParams = layoutParams
                        adsContainer.alpha = value
                    }
                    valueAnimator.addListener(object: AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Runs after the height has reached 0, leaving the container hidden
                            // instead of a zero-height view.
                            adsContainer.hide()
                        }
                    })
                    valueAnimator.start()
                }
            }
            else {
                // When ads are enabled, the height of an adaptive banner for adWidth is reserved
                // before any AdView is added.
                val adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    application,
                    adWidth
                )
                val layoutParams = adsContainer.layoutParams
                layoutParams.height = adaptiveSize.getHeightInPixels(this@SimpleAdsActivity)
                adsContainer.layoutParams = layoutParams
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Whenever a new AdView is emitted, move it into the ads container
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below STARTED.
            lifecycle.repeatOnLifecycle (Lifecycle.State.STARTED) {
                viewModel.adView.collect { view: AdView? ->
                    Log2.log("Collected AdView")
                    // A null emission empties the container, but the adView field keeps the
                    // previous view for the pause, resume and destroy calls.
                    if (view == null) {
                        Log2.log("Collected AdView is null")
                        adsContainer.removeAllViews()
                    } else {
                        adView = view
                        // A View can have only one parent, and addView throws if the view is still
                        // attached elsewhere, so it is detached first.
                        if (view.parent != null) {
                            val parent : ViewGroup = view.parent as ViewGroup
                            parent.removeView(view)
                        }
                        adsContainer.removeAllViews()
                        adsContainer.addView(view)
                    }
                }
            }
        }
    }

    /**
     * Left empty; first-resume work happens in onResume instead.
     */
    override fun onFirstResume() {}

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The first resume sets up the container and reads adWidth, which fixes its lazy value
        // before it is reported. Later resumes only resume the ad.
        if (firstResume2) {
            firstResume2 = false
            setUpAdsContainer()
            viewModel.onWidthObtained(adWidth)
        }
        else {
            adView?.resume()
        }
    }
}
