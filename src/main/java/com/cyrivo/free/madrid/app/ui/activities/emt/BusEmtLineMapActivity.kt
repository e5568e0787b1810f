/*
 * Shows one bus line's map as a single zoomable image and routes the user's button taps to
 * LineMapPresenter, which drives the screen back through the LineMapView callbacks. onCreate reads
 * the line id and direction from the intent, wires the three buttons, installs the image loader
 * callback and only then asks the presenter to load. Loading the image is split in two:
 * showMapImage shows the progress spinner and starts the request, and the loader callback hides
 * the spinner again on success or failure. openLinePath moves on to BusEmtLinePathMapActivity,
 * using the same extra keys this activity reads.
 */
package com.cyrivo.free.madrid.app.ui.activities.emt

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.cyrivo.free.madrid.R
import components.AppComponent
import dialogs.DialogBuilder
import androidx.appcompat.content.res.AppCompatResources
import com.github.piasy.biv.loader.ImageLoader
import initialization.AppInitializer
import java.io.File
import com.cyrivo.free.madrid.databinding.ActivityButEmtLineMapBinding
import logging.Logger
import presenters.LineMapPresenter
import app.ui.extensions.hide
import app.ui.extensions.show

/**
 * Built once with the activity and shared by getPresenter and linePresenter, so the base activity
 * and the retry dialog act on the same instance.
 */
internal class BusEmtLineMapActivity : SimpleAdsActivity(), LineMapPresenter.LineMapView {

    private val presenter = LineMapPresenter(this)
    private lateinit var binding: ActivityButEmtLineMapBinding

    override fun getPresenter(): ActivityPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated.
        AppInitializer.init(AppComponent.get(applicationContext))

        binding = ActivityButEmtLineMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Either value is null when its extra is missing; both go to the presenter unchecked.
        val lineId = intent?.getStringExtra("BUS_EMT_LINE_ID")
        val direction = intent?.getStringExtra("BUS_EMT_LINE_DIRECTION")

        // fabGetURL doubles as a play/pause toggle: the presenter reacts to locate() and picks the
        // icon through showPlayIcon or showPauseIcon.
        binding.fabGetURL.setOnClickListener { presenter.locate() }
        binding.fabResetMap.setOnClickListener { presenter.refresh() }
        binding.fabLaunchRouteNav.setOnClickListener { presenter.route() }

        // Installed before load so that an image requested while loading already reports to the
        // callback that hides the spinner.
        initImageLoader()

        presenter.load(lineId, direction)
    }

    override fun onPause() {
        super.onPause()
        // The fade-out exit animation is set only when the activity is really closing, not when
        // another screen just covers it.
        if (isFinishing) {
            overridePendingTransition(R.anim.no_change, R.anim.fade_out)
        }
    }

    override fun showPlayIcon() {
        binding.fabGetURL.setImageResource(R.drawable.ic_play_arrow_white_24dp)
    }

    override fun showPauseIcon() {
        binding.fabGetURL.setImageResource(R.drawable.ic_pause_white_24dp)
    }

    override fun openLinePath(lineId: String, direction: String) {
        val intent = Intent(this, BusEmtLinePathMapActivity::class.java).apply {
            putExtra("BUS_EMT_LINE_ID", lineId)
            putExtra("BUS_EMT_LINE_DIRECTION", direction)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        startActivity(intent)
        // The new screen fades in over this one, matching the fade-out used when it closes.
        overridePendingTransition(R.anim.fade_in, R.anim.no_change)
    }

    override fun showRetryDialog() {
        DialogBuilder(this)
                .setIcon(icon = AppCompatResources.getDrawable(this, R.drawable.ic_error_outline_white_24dp) as Drawable)
                .setPositiveButton(R.string.retry, action = { linePresenter.retry() })
                .setNegativeButton(R.string.cancel)
                .setMessage(R.string.map_activity_load_error)
                .setTitle(R.string.infobus_emt)
                .show()
    }

    override fun showMapImage(url: String) {
        // The spinner stays up until the loader callback reports onSuccess or onFail.
        binding.mapProgress.show()
        binding.bivMapView.showImage(Uri.parse(url))
    }

    override fun showNetworkError() {
        Toast.makeText(this, R.string.map_activity_network_error, Toast.LENGTH_SHORT).show()
    }

    override fun showLocationError() {
        Toast.makeText(this, R.string.map_activity_gps_error, Toast.LENGTH_SHORT).show()
    }

    val linePresenter: LineMapPresenter
        get() = presenter

    private fun initImageLoader() {
        val imageCallback = object : ImageLoader.Callback {
            override fun onCacheHit(imageType: Int, image: File?) {
                Logger.log("BIG onCacheHit " + image?.path)
            }

            override fun onCacheMiss(imageType: Int, image: File?) {
                Logger.log("BIG onCacheMiss " + image?.path)
            }

            override fun onSuccess(image: File?) {
                Logger.log("BIG onSuccess " + image?.path)
                // Only onSuccess and onFail hide the spinner; the other callbacks just log.
                binding.mapProgress.hide()
            }

            override fun onFail(error: Exception) {
                Logger.log("BIG onFail")
                binding.mapProgress.hide()
                Toast.makeText(this@BusEmtLineMapActivity, getString(R.string.map_activity_pic_load_error), Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                Logger.log("BIG onFinish")
            }

            override fun onStart() {
                Logger.log("BIG onStart")
            }

            override fun onProgress(progress: Int) {
                Logger.log("BIG onProgress $progress")
            }
        }

        binding.bivMapView.setImageLoaderCallback(imageCallback)
    }

}
