/*
 * An abstract base activity that reserves and fills a banner-ad slot in a container view located
 * by resource name. On create, while the activity is started, it collects the view model's ad view
 * and moves it into the container, or empties the container when the value is null. A second
 * coroutine asks the data source whether ads are enabled: if not, it hides the divider and shrinks
 * and fades the container away; otherwise it sizes the container to an anchored adaptive banner
 * height for adWidth. On every resume the same cached width is passed to the view model.
 */
package com.alrofen.ads.lib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine.DataSource
import app.ui.extensions.hide
import ads.viewmodel.SimpleAdsViewModel
import com.alrofen.ads.R
import com.alrofen.transit.shared.lib.ui.BaseActivity
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.google.android.gms.ads.AdSize
import com.google.android.material.divider.MaterialDivider
import kotlinx.coroutines.launch
import logging.Log2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class SimpleAdsActivityOld2 : BaseActivity() {

    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun onFirstResume() {}

    private val viewModel by viewModel<SimpleAdsViewModel>()
    private val dataSource by inject<DataSource>()

    val adsContainer : FrameLayout by lazy {
        // The id is resolved by name at runtime, so the subclass layout must contain a FrameLayout
        // with the id adsContainer.
        findViewById(resources.getIdentifier("adsContainer", "id", packageName))
    }

    /**
     * Nullable, so layouts without a divider are tolerated through the safe call below.
     */
    val adsDivider : MaterialDivider? by lazy {
        findViewById(resources.getIdentifier("adsDivider", "id", packageName))
    }

    /**
     * Converts pixels to dp. If the container is not laid out yet (width 0), it falls back to the
     * screen width: for example, 1080 px at density 2.75 gives 392 dp. Being lazy, the first
     * computed value is kept even if the container is later measured differently.
     */
    val adWidth : Int by lazy {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        var adWidthPixels = adsContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        Log2.e2("Calculated AdWidth: $adWidthPixels $adWidth")
        adWidth
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collecting in a child coroutine lets repeatOnLifecycle cancel it on stop and
                // restart it on the next start.
                launch {
                    viewModel.adView.collect {
                        Log2.e2("Collected AdView")
                        if (it == null) {
                            Log2.e2("Collected AdView is null")
                            adsContainer.removeAllViews()
                        } else {
                            // A view may have only one parent, so it is detached from any previous
                            // one before being added here.
                            if (it.parent != null) {
                                val view = it.parent as ViewGroup
                                view.removeView(it)
                            }
                            adsContainer.removeAllViews()
                            adsContainer.addView(it)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {

            adsContainer.setBackgroundResource(R.color.adsColor)

              if (!dataSource.checkEnabled()) {

                adsDivider?.hide()

                // Ads disabled: collapse and fade out the container
                if (adsContainer.visibility != View.GONE) {
                    // The starting height is captured once so each frame scales from it: at value
                    // 0.5, a 200 px container becomes 100 px tall.
                    val height = adsContainer.height
                    val animator = ValueAnimator.ofFloat(1f, 0f)
                    animator.duration = 100
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener { valueAnimator ->
                        val value = valueAnimator.animatedValue as Float
                        val layoutParams: ViewGroup.LayoutParams = adsContainer.layoutParams
                        layoutParams.height = (height* value).toInt()
                        adsContainer.layoutParams = layoutParams
                        adsContainer.alpha = value

                    }
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            adsContainer.hide()
                        }
                    })
                    animator.start()
                }

            } else {

                // Space is reserved at the adaptive banner's height before any ad arrives, so the
                // layout does not jump later.
                val adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(application, adWidth)
                val layoutParams = adsContainer.layoutParams
                val adHeight = adSize.getHeightInPixels(this@SimpleAdsActivityOld2)
                layoutParams.height = adHeight
                adsContainer.layoutParams = layoutParams
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This reuses the lazily cached width, whichever of this call or the sizing branch above
        // reads it first.
        viewModel.onWidthObtained(adWidth)
    }
}
