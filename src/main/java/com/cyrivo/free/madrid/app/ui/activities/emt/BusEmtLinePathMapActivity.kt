/*
 * Draws one bus line on a Google Map as a polyline with a marker per stop, and lets the user pick
 * a stop and open its arrivals. The map arrives asynchronously: onMapReady styles it, attaches the
 * MapHelper renderer to the presenter, and only then asks the presenter to load the line from the
 * intent extras. markerStops ties each marker to its Stop; drawPath rebuilds it, and the marker
 * click handler and the info window adapter read it. Selecting a stop slides the search panel out
 * and back in with the stop id, and the search button sends that text to the presenter. The
 * renderer is detached on every pause and re-attached on resume; position, tracking and route
 * calls from the presenter are passed straight to it.
 */
package com.cyrivo.free.madrid.app.ui.activities.emt

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.extensions.bitmapFromDrawable
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.Stop
import mapcontracts.MapPresenter
import maprendering.MapHelper
import presenters.LinePathPresenter
import app.ui.extensions.concealView
import app.ui.extensions.hideView
import app.ui.extensions.showView

internal class BusEmtLinePathMapActivity : SimpleAdsActivity(),
        OnMapReadyCallback,
        LinePathPresenter.LinePathView,
        MapPresenter.MapPresenterView,
        GoogleMap.OnMarkerClickListener {

    /**
     * Set only in onMapReady; onResume checks that it exists before using it.
     */
    lateinit var map: GoogleMap
    /**
     * Kept so the previous line can be taken off the map when drawPath runs again.
     */
    private var routeLine: Polyline? = null

    private val mapRenderer = MapHelper()

    /**
     * Passed unchanged to the renderer on each attach.
     */
    private val mapFlags = 8193

    private val linePresenter = LinePathPresenter(this)

    /**
     * Each of these getters runs findViewById on every access; nothing is cached.
     */
    private val searchFab: FloatingActionButton get() = findViewById(R.id.searchFab)
    private val invertFab: FloatingActionButton get() = findViewById(R.id.invertFab)
    private val codeHolderLl: View get() = findViewById(R.id.codeHolderLl)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val mapProgressPb: ProgressBar get() = findViewById(R.id.mapProgressPb)
    private val text_view_place: TextView get() = findViewById(R.id.text_view_place)
    private val text_view_info: TextView get() = findViewById(R.id.text_view_info)
    /**
     * Holds exactly the markers added by the latest drawPath; a marker not in it is not a stop of
     * this line.
     */
    val markerStops = mutableMapOf<Marker, Stop>()

    private fun showSearchFab() {
        // Runs only while the button is not visible, so repeated calls do not restart the
        // animation.
        if (searchFab.visibility != View.VISIBLE) {
            // Slides in from the right with a 500 ms overshoot. The view is made visible when the
            // animation starts, so it can be seen as it moves in.
            val openFabAnimation = AnimationUtils.makeInAnimation(this, false).apply {
                interpolator = OvershootInterpolator()
                duration = 500
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        searchFab.showView()
                    }

                    override fun onAnimationEnd(animation: Animation) {
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }

            val slideUpAnimator = AnimationUtils.makeInAnimation(this, false).apply {
                interpolator = OvershootInterpolator()
                duration = 500
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        codeHolderLl.showView()
                    }

                    override fun onAnimationEnd(animation: Animation) = Unit

                    override fun onAnimationRepeat(animation: Animation) = Unit
                })
            }

            // The button and the code panel animate at the same time, each with its own animation
            // object.
            searchFab.startAnimation(openFabAnimation)
            codeHolderLl.startAnimation(slideUpAnimator)
        }
    }

    override fun hideSearchFab() {
        // Runs only while the button is visible.
        if (searchFab.visibility == View.VISIBLE) {
            val fabAnimation = AnimationUtils.makeOutAnimation(this, true).apply {
                interpolator = AccelerateInterpolator()
                duration = 200
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    // The view is hidden only at the end, so it stays on screen while it slides
                    // out to the right.
                    override fun onAnimationEnd(animation: Animation) {
                        searchFab.hideView()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }

            val slideDownAnimator = AnimationUtils.makeOutAnimation(this, true).apply {
                interpolator = AccelerateInterpolator()
                duration = 300
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        // INVISIBLE rather than gone keeps the panel's space in the layout.
                        codeHolderLl.visibility = View.INVISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }

            // The panel takes 300 ms and the button 200 ms; onStopSelected waits 300 ms, so both
            // are gone before the new text shows.
            codeHolderLl.startAnimation(slideDownAnimator)
            searchFab.startAnimation(fabAnimation)

        }
    }

    override fun getPresenter(): ActivityPresenter {
        return linePresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_emt_line_path_map)
        // The toolbar's up arrow is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // The search panel stays hidden until a stop is selected.
        codeHolderLl.hideView()
        searchFab.hideView()
        // text_view_place holds the selected stop's id (set in onStopSelected), so the search uses
        // that id.
        searchFab.setOnClickListener { linePresenter.search(text_view_place.text.toString()) }
    }

    override fun showMapLoading() {
        mapProgressPb.showView()
    }

    override fun hideMapLoading() {
        mapProgressPb.concealView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.setOnMarkerClickListener(this)
        map.setInfoWindowAdapter(StopInfoWindowAdapter())
        // The renderer is first attached here, once the map exists. releasePresenter in onPause
        // detaches it, and onResume attaches it again.
        initPresenter(linePresenter, this, map, mapFlags)

        // The line id is needed here for the toolbar title "<line label> <id>" and is then passed
        // to load together with the direction.
        val lineId = intent.getStringExtra("BUS_EMT_LINE_ID")!!
        supportActionBar?.apply {
            title = "${getString(R.string.infobus_line)} $lineId"
        }

        val direction = intent.getStringExtra("BUS_EMT_LINE_DIRECTION")!!
        linePresenter.load(lineId, direction)
    }

    override fun drawPath(paths: List<Stop>) {
        // Each old marker is removed from the map before the map entries are cleared; clearing
        // alone would leave the markers drawn.
        if (markerStops.isNotEmpty()) {
            markerStops.keys.iterator().let {
                while (it.hasNext()) {
                    val marker = it.next()
                    marker.remove()
                }
            }
        }

        markerStops.clear()

        routeLine?.remove()

        // With stops A, B, C the info text becomes "A\n->\n C": the first and last stop names, on
        // separate lines.
        val firstStop = paths[0].name
        val lastStop = paths.last().name

        text_view_info.text = "$firstStop\n->\n $lastStop"

        val options = PolylineOptions().apply {
            color(ContextCompat.getColor(this@BusEmtLinePathMapActivity, R.color.colorAccent))
            width(14f)
        }

        val builder = LatLngBounds.builder()
        val stopBitmap = bitmapFromDrawable(this, R.drawable.ic_stop)

        // Stops are joined in list order, so the list order sets the shape of the polyline; every
        // stop also widens the camera bounds and gets a centred marker.
        paths.forEach {
            val pos = LatLng(it.latitude, it.longitude)
            builder.include(pos)
            options.add(pos)

            val marker = map.addMarker(
                    MarkerOptions().apply {
                        icon(BitmapDescriptorFactory.fromBitmap(stopBitmap))
                        anchor(0.5f, 0.5f)
                        position(pos)
                    }
            )

            // Registers the marker so that clicks and info windows can find its stop.
            markerStops[marker] = it
        }

        routeLine = map.addPolyline(options)
        val bounds = builder.build()
        val padding = 128
        // Keeps 128 px between the route's bounding box and the map edges.
        val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        // The bottom padding only applies while starting the camera move to the route bounds
        map.setPadding(0, 0, 0, 200)
        map.animateCamera(update)
        map.setPadding(0, 0, 0, 0)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning true consumes the click, so markers that are not stops get no default
        // behaviour such as an info window.
        if (!markerStops.containsKey(marker)) {
            return true
        }

        val stop = markerStops[marker] as Stop
        // For a stop marker the presenter is told first, then false lets the map do its default
        // handling, which shows the info window built by StopInfoWindowAdapter.
        linePresenter.selectStop(stop)

        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled, by closing the screen; other items return false
        // without going to super.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Skipped until onMapReady has stored the map, because onMapReady does the first attach
        // itself.
        if (::map.isInitialized) {
            initPresenter(linePresenter, this, map, mapFlags)
        }
    }

    override fun onPause() {
        super.onPause()
        // The renderer is detached on every pause, not only when the activity is closing.
        releasePresenter()

        if (isFinishing) {
            overridePendingTransition(R.anim.no_change, R.anim.fade_out)
        }
    }

    override fun openStopArrivals(stopId: String) {
        val intent = Intent(this, BusEmtArrivesActivity::class.java).apply {
            putExtra("STOP_ID", stopId)
            // Assigning flags replaces any flags already on the intent, rather than adding to
            // them.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.no_change)
    }

    override fun onStopSelected(stop: Stop) {
        // Hides the panel, then after 300 ms (the length of the longer hide animation) writes the
        // stop id and slides it back in. If the panel was already hidden, the text still changes
        // after the same delay.
        hideSearchFab()
        text_view_place.postDelayed({
            text_view_place.text = stop.stopId
            showSearchFab()
        }, 300)
    }

    override fun showInvertButton() {
        invertFab.showView()
        // Each call sets a new listener, replacing the previous one.
        invertFab.setOnClickListener { linePresenter.invert() }
    }

    inner class StopInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        /**
         * Returning null here makes the map use its default window frame and fill it with
         * getInfoContents.
         */
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View? {
            // Non-stop markers get null, so the map falls back to its default contents.
            val stop: Stop? = if (markerStops.containsKey(marker)) markerStops.get(marker)
            else null

            if (stop != null) {
                val v = layoutInflater.inflate(R.layout.stop_info_window, null)
                val stopTextView = v.findViewById<TextView>(R.id.window_stop_name)
                val directionTextView = v.findViewById<TextView>(R.id.window_directions)
                stopTextView.text = stop.stopId.toString()
                // Puts spaces around each hyphen in the name, so "A-B" is shown as "A - B".
                val parts = stop.name.replace("-", " - ")
                directionTextView.text = parts

                return v
            } else {
                return null
            }
        }

    }

    override fun refreshRoute() {
        mapRenderer.refreshRoute()
    }

    override fun stopTracking() {
        mapRenderer.stopTracking()
    }

    override fun updateUserPosition(position: GeoPoint) {
        mapRenderer.updateUserPosition(position)
    }

    /**
     * The presenter, activity, map and flags are all passed to the renderer; releasePresenter
     * undoes this with detach.
     */
    fun initPresenter(presenter: MapPresenter, activity: AppCompatActivity, map: GoogleMap, flags: Int) {
        mapRenderer.attach(presenter, activity, map, flags)
    }

    fun releasePresenter() {
        mapRenderer.detach()
    }

}
