/*
 * Shows an image of a line's information in a zoomable BigImageView, driven by a LineInfoPresenter
 * view model keyed by the line id from the launching intent. The presenter's viewState stream
 * chooses between the loading, image and error screens. The image state passes its URL to the
 * viewer, whose loader callback drives the progress UI and reports failures back to the presenter.
 * Retry and progress controllers bind to views under root_cl, and retry and FAB taps are forwarded
 * to the presenter.
 */
package com.alrofen.transit.interbus.lib.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.interbus.R
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import presenters.LineInfoPresenter
import java.io.File
import config.ConfigProvider
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.visible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.transit.ui.ProgressController
import app.transit.ui.RetryController
import com.alrofen.transit.shared.databinding.SharedRetrievingDataProgressBinding
import com.alrofen.transit.shared.databinding.SharedRetryBinding
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import okhttp3.Cache
import okhttp3.OkHttpClient
import logging.Logger

internal class InterBusLineInfoActivity : SimpleAdsActivity() {
    companion object {
        /**
         * The presenter factory reads the line id back from this key and throws
         * NullPointerException when the extra is absent.
         */
        private const val INTERBUS_LINE_ID_EXTRA = "INTERBUS_LINE_ID_EXTRA"

        fun start(context: Context, lineId: String) {
            val intent = Intent(context, InterBusLineInfoActivity::class.java)
            intent.putExtra(INTERBUS_LINE_ID_EXTRA, lineId)

            context.startActivity(intent)
        }
    }

    private val progressController = ProgressController()
    private val retryController = RetryController()

    private val configLazy by inject<ConfigProvider>()

    /**
     * Koin creates this lazily with the line id as its parameter. Its first access is the
     * presenter::onRetryPressed reference in onCreate, so a missing extra fails there.
     */
    private val presenter: LineInfoPresenter by viewModel {
        parametersOf(intent?.getStringExtra(INTERBUS_LINE_ID_EXTRA)!!)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView so that the global viewer loader is ready when the layout's
        // BigImageView is created.
        initBigImageViewer()

        setContentView(R.layout.activity_inter_bus_line_info)

        initImageLoader()

        // Both controllers bind to the same root_cl, so that layout must contain the shared retry
        // views and the progress views.
        bindRetryView(findViewById<ConstraintLayout>(R.id.root_cl), presenter::onRetryPressed)

        bindRetrievingDataProgress(findViewById<ConstraintLayout>(R.id.root_cl))

        // Observed with the activity as lifecycle owner, so states are delivered only while it is
        // started.
        presenter.viewState.observe(this) {
            handleViewState(it)
        }

        findViewById<FloatingActionButton>(R.id.directionFab).setOnClickListener {
            onFabClick(it)
        }
    }

    private fun initImageLoader() {
        // Only onStart, onProgress, onSuccess and onFail affect the UI. On success, progress is
        // hidden and the view becomes visible. A failure goes to the presenter, which may then
        // publish a new state.
        findViewById<BigImageView>(R.id.bigImageBiv).setImageLoaderCallback(object : ImageLoader.Callback {
            override fun onFinish() {
                Logger.log("BIG onFinish")
            }

            override fun onSuccess(image: File?) {
                Logger.log("BIG onSuccess ${image?.path}")

                finishImageLoading()

                findViewById<BigImageView>(R.id.bigImageBiv).visible()
            }

            override fun onCacheHit(imageType: Int, image: File?) {
                Logger.log("BIG onCacheHit ${image?.path}")
            }

            override fun onCacheMiss(imageType: Int, image: File?) {
                Logger.log("BIG onCacheMiss ${image?.path}")
            }

            override fun onStart() {
                Logger.log("BIG onStart")
                startImageLoading()
            }

            override fun onProgress(progress: Int) {
                Logger.log("BIG onProgress ${progress}")
                updateImageProgress(progress)
            }

            override fun onFail(error: java.lang.Exception) {
                Logger.log("BIG onFail")
                presenter.onImageLoadFailed()
            }
        })
    }

    /**
     * Each branch first clears the progress and retry UI, so a spinner or error left over from the
     * previous state does not linger.
     */
    private fun handleViewState(it: LineInfoPresenter.ViewState) {
        // Applying .exhaustive makes this when an expression, so the compiler insists on covering
        // every case of a sealed or enum ViewState.
        when (it) {
            LineInfoPresenter.ViewState.Loading -> {
                stopImageLoading()
                hideRetryError()

                findViewById<FloatingActionButton>(R.id.directionFab).gone()
            }
            is LineInfoPresenter.ViewState.Image -> {
                stopImageLoading()
                hideRetryError()

                Logger.log("BIG ${it.url}")

                // The view stays invisible but keeps its place in the layout until onSuccess
                // reveals it, so a partly loaded image is not shown.
                findViewById<BigImageView>(R.id.bigImageBiv).invisible()
                findViewById<BigImageView>(R.id.bigImageBiv).showImage(Uri.parse(it.url))

                // The FAB appears only when the image state allows it. The loading and error
                // states always hide it.
                if (it.showFab) {
                    findViewById<FloatingActionButton>(R.id.directionFab).visible()
                } else {
                    findViewById<FloatingActionButton>(R.id.directionFab).gone()
                }
            }

            LineInfoPresenter.ViewState.Error -> {
                finishImageLoading()
                showRetryError()
                findViewById<FloatingActionButton>(R.id.directionFab).gone()
            }
        }.exhaustive
    }

    private fun onFabClick(view: View?) {
        presenter.onFabClicked()
    }

    /**
     * BigImageViewer keeps one process-wide loader that outlives this activity. Probing it first
     * avoids initializing it again on a relaunch or rotation.
     */
    private fun initBigImageViewer() {
        try {
            // Throws when the image viewer has not been initialized yet
            BigImageViewer.imageLoader()

            Logger.log("BIG already initialized")
        } catch (e: Exception) {
            Logger.log("BIG initialize")

            // Uses applicationContext so the global loader does not hold this activity. The cache
            // is 20L * 1024 * 1024 = 20,971,520 bytes, computed as a Long.
            BigImageViewer.initialize(
                GlideImageLoader.with(
                    applicationContext,
                    OkHttpClient.Builder().cache(Cache(configLazy.imageCacheDir, 20L * 1024 * 1024)).build()
                )
            )
        }
    }

    /**
     * Returns null for the base class presenter, because the state here comes from the Koin view
     * model.
     */
    override fun getPresenter(): ActivityPresenter? = null

    internal fun startImageLoading() {
        progressController.showAllProgress()
    }

    internal fun stopImageLoading() {
        progressController.hideAllProgress()
    }

    /**
     * Does the same as stopImageLoading. It is called on success or error, while stopImageLoading
     * is called when a new state arrives.
     */
    internal fun finishImageLoading() {
        progressController.hideAllProgress()
    }

    internal fun showRetryError() {
        retryController.showRetry()
    }

    internal fun hideRetryError() {
        retryController.hideRetry()
    }

    internal fun updateImageProgress(progress: Int) {
        progressController.setProgress(progress)
    }

    /**
     * Called in onCreate before the observer is registered, so the binding exists when the first
     * state arrives.
     */
    fun bindRetrievingDataProgress(view: View) {
        progressController.setBinding(SharedRetrievingDataProgressBinding.bind(view))
    }

    /**
     * Retry taps invoke onRetryPressedAction, which in this activity is presenter::onRetryPressed.
     */
    fun bindRetryView(
        root: View,
        onRetryPressedAction: () -> Unit
    ) {
        retryController.bind(SharedRetryBinding.bind(root), onRetryPressedAction)
    }
}
