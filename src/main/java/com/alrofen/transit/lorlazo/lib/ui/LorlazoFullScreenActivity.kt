/*
 * Shows one full-screen map image loaded from the app's assets, picked by a mode string. The
 * companion launcher checks the mode, stores it as the "MAP_MODE" extra, starts the screen and
 * plays an enter transition. onCreate reads that extra, logs an analytics event and picks the
 * asset name. onResume loads the asset into mapView and onPause recycles it, so the image is set
 * again each time the screen returns. assetPath must be assigned in onCreate before onResume reads
 * it.
 */
package com.alrofen.transit.lorlazo.lib.ui

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.davemorrissey.labs.subscaleview.ImageSource
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.lorlazo.databinding.ActivityLorlazoFullScreenMapBinding
import com.alrofen.transit.shared.R
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import java.util.Locale

class LorlazoFullScreenActivity : SimpleAdsActivity() {
    private lateinit var binding: ActivityLorlazoFullScreenMapBinding
    private val cercaKey = "cerca"

    /**
     * "cercaMadrid" minus the "cerca" prefix is "Madrid"; capitalising keeps it "Madrid", giving
     * "Madrid_lorlazo_schematic.webp".
     */
    private val schematicAssetName =
        "${
            "cercaMadrid".removePrefix(
                cercaKey
            ).replaceFirstChar { it.titlecase(Locale.ROOT) }
        }_lorlazo_schematic.webp"

    /**
     * Same derivation as the schematic name, giving "Madrid_lorlazo_geographic.webp".
     */
    private val geographicAssetName =
        "${
            "cercaMadrid".removePrefix(
                cercaKey
            ).replaceFirstChar { it.titlecase(Locale.ROOT) }
        }_lorlazo_geographic.webp"

    /**
     * Assigned only in onCreate. Any mode other than the two known ones throws first, so onResume
     * never reaches an unassigned value.
     */
    lateinit var assetPath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLorlazoFullScreenMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives null, which falls to the else branch and throws just like an
        // unknown string.
        when (intent.getStringExtra("MAP_MODE")) {
            "GEOGRAPHIC" -> {
                Analytics.logEventWithParam("cerca_map_request", "GEOGRAPHIC")
                assetPath = geographicAssetName
            }

            "SCHEMATIC" -> {
                Analytics.logEventWithParam("cerca_map_request", "SCHEMATIC")
                assetPath = schematicAssetName
            }

            else -> throw IllegalArgumentException("mapMode must be SCHEMATIC or GEOGRAPHIC")
        }
    }

    /**
     * This screen has no presenter, and onFirstResume below does nothing.
     */
    override fun getPresenter(): BasePresenter? = null

    override fun onFirstResume() = Unit

    companion object Launcher {
        /**
         * Launch order is: check the mode, start the activity, then override the transition. The
         * override only happens when the context is an AppCompatActivity; any other context starts
         * with the default animation.
         */
        fun launch(context: Context, mapMode: String) {
            Intent(context, LorlazoFullScreenActivity::class.java).apply {
                // Checking here makes a bad mode fail in the caller, before any activity is
                // started.
                if (mapMode == "SCHEMATIC" || mapMode == "GEOGRAPHIC")
                    putExtra("MAP_MODE", mapMode)
                else
                    throw IllegalArgumentException("mapMode must be SCHEMATIC or GEOGRAPHIC")
                context.startActivity(this)
            }
            (context as? AppCompatActivity)?.overridePendingTransition(
                R.anim.animEnter,
                R.anim.animStay
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the image whenever the screen pauses. onResume sets it again from assetPath, so
        // the pause/resume pair must stay symmetric.
        binding.mapView.recycle()
        // The exit animation is applied only when the screen is really closing, not on a plain
        // pause.
        if (isFinishing) {
            overridePendingTransition(R.anim.animStay, R.anim.animExit)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.setImage(ImageSource.asset(assetPath))
    }
}
