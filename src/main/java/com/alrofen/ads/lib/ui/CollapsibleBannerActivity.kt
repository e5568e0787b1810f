/*
 * Shows a bottom-anchored collapsible AdMob banner, or collapses the ad area away, based on state
 * from a Koin view model created for this activity's placement. onCreate collects that state while
 * the activity is at least STARTED. AdRequired leads to loadAd, AdNotRequired leads to
 * hideAdContainer, and Loading does nothing. The current banner is kept in adView, so the pause,
 * resume and destroy callbacks can forward to it.
 */
package com.alrofen.ads.lib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alrofen.ads.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.divider.MaterialDivider
import ads.config.AdUnit
import ads.viewmodel.CollapsibleBannerViewModel
import app.ui.extensions.gone
import logging.Log2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.UUID

abstract class CollapsibleBannerActivity(
    private val adPlacementName: AdUnit,
) : AppCompatActivity() {
    /**
     * The placement is passed as the view model's parameter, so each subclass receives state for
     * its own ad unit.
     */
    private val viewModel: CollapsibleBannerViewModel by viewModel(
        parameters = {
            parametersOf(
                adPlacementName
            )
        }
    )

    /**
     * Holds the banner currently added to adsContainer; loadAd replaces it with a new one on each
     * AdRequired state.
     */
    private var adView: AdView? = null

    /**
     * The container for the ad view.
     */
    open val adsContainer: FrameLayout by lazy {
        // Resolved by resource name at first access, so the content view holding a view with id
        // "adsContainer" must already be set; lazy then caches that result.
        findViewById<FrameLayout>(
            resources.getIdentifier("adsContainer", "id", packageName)
        )
    }

    /**
     * The divider for the ads section (if available).
     */
    open val adsDivider: MaterialDivider? by lazy {
        // Declared nullable, so a layout with no "adsDivider" view leaves this null and
        // hideAdContainer simply skips it.
        findViewById<MaterialDivider>(
            resources.getIdentifier("adsDivider", "id", packageName)
        )
    }

    /**
     * The width of the ad in dp.
     */
    open val adWidth: Int by lazy {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display.getMetrics(outMetrics)
        val density = outMetrics.density

        // First read happens inside loadAd; if the container has not been measured yet, its width
        // is 0 and the screen width is used instead.
        var adWidthPixels = adsContainer.width.toFloat()
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp for the adaptive size, for example 1080 px at density 2.75 gives
        // 392 dp after truncation.
        val calculatedAdWidth = (adWidthPixels / density).toInt()
        Log2.log("Calculated AdWidth: $adWidthPixels $calculatedAdWidth")
        calculatedAdWidth
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts on each return to
            // STARTED, and whatever the flow then emits is handled again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(AdStateCollector(this@CollapsibleBannerActivity))
            }
        }
    }

    override fun onDestroy() {
        // The banner is destroyed before the activity finishes tearing down.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    /**
     * Turns each emitted state into a call back into the activity; it runs on the lifecycle scope,
     * so views may be touched here.
     */
    private class AdStateCollector(private val activity: CollapsibleBannerActivity) :
        FlowCollector<CollapsibleBannerViewModel.CollapsibleBannerState> {
        override suspend fun emit(value: CollapsibleBannerViewModel.CollapsibleBannerState) {
            when (value) {
                CollapsibleBannerViewModel.CollapsibleBannerState.Loading -> Unit
                CollapsibleBannerViewModel.CollapsibleBannerState.AdNotRequired -> activity.hideAdContainer()
                is CollapsibleBannerViewModel.CollapsibleBannerState.AdRequired -> activity.loadAd(adUnitId = value.adUnitId)
            }
        }
    }

    private fun loadAd(adUnitId: String) {
        Log2.log("Loading AdUnitId: $adUnitId")
        adsContainer.setBackgroundResource(R.color.adsColor)

        // Remove and destroy any previous ad view before creating a new one.
        adView?.let {
            adsContainer.removeView(it)
            it.destroy()
        }
        // Create a new ad view.
        val view = AdView(this)
        adView = view
        adsContainer.addView(adView)

        // Anchored adaptive banner size for the current orientation
        val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            /* context = */ this@CollapsibleBannerActivity,
            /* width = */ adWidth
        )

        // Update container height to the ad height
        val layoutParams = adsContainer.layoutParams
        // Fixes the container to the banner's adaptive height up front, so the layout does not
        // jump when the ad arrives.
        layoutParams.height = adSize.getHeightInPixels(this)
        adsContainer.layoutParams = layoutParams

        view.adUnitId = adUnitId
        view.setAdSize(adSize)

        view.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log2.log("Collapsible Ad loaded: $adPlacementName")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log2.log("Collapsible Ad $adPlacementName failed to load: ${loadAdError.code} - ${loadAdError.getMessage()}")
            }
        }

        // Request a collapsible banner anchored at the bottom.
        val extras = Bundle()
        // Network extras ask AdMob to make this banner collapsible, anchored at the bottom.
        extras.putString("collapsible", "bottom")
        // A fresh random id is generated on every load, so each call to loadAd is a separate
        // collapsible request.
        extras.putString("collapsible_request_id", UUID.randomUUID().toString())

        // Create an ad request.
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()

        // Start loading the ad.
        view.loadAd(adRequest)
    }

    private fun hideAdContainer() {
        adsContainer.removeAllViews()
        adsDivider?.gone()

        // Runs the collapse animation only while the container is still shown; if it is already
        // GONE, nothing more happens.
        if (adsContainer.visibility != View.GONE) {
            // Captured once before animating, so every frame scales the same starting height
            // rather than the shrinking current one.
            val originalHeight = adsContainer.height
            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.duration = 100
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener { valueAnimator ->
                applyAnimatedHeight(originalHeight, valueAnimator)
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    adsContainer.gone()
                }
            })
            animator.start()
        }
    }

    private fun applyAnimatedHeight(originalHeight: Int, valueAnimator: ValueAnimator) {
        // Height and alpha follow the same ratio. For example, from an original height of 150 px,
        // a ratio of 0.5 gives 75 px at half opacity, and the final ratio of 0 gives 0 px just
        // before the container becomes GONE.
        val ratio = valueAnimator.animatedValue as Float
        val layoutParams = adsContainer.layoutParams
        layoutParams.height = (originalHeight * ratio).toInt()
        adsContainer.layoutParams = layoutParams
        adsContainer.alpha = ratio
    }
}
