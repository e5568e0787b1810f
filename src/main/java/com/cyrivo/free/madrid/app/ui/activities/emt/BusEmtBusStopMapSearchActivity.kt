/*
 * Shows a map screen for searching bus stops: it draws stop markers, route polylines and an
 * animated panel with line buttons and a stop code. The map is set up asynchronously, and once it
 * is ready the activity binds the map helper and hands control to the presenter, which then calls
 * back through the View interfaces to draw markers, draw routes and move the camera. Markers are
 * kept in two maps from Marker to Stop, one for general stops and one for stops of a drawn route.
 * Marker clicks and the info window adapter both look up these two maps to find the stop behind a
 * tapped marker.
 */
package com.cyrivo.free.madrid.app.ui.activities.emt

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.LineInfo
import com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.Stop
import com.cyrivo.free.madrid.mvp.domain.entities.newemt.route.RouteResponse

import emtmapsearch.BusEmtBusStopMapSearchPresenter

import app.ui.extensions.ViewUtils

import logging.Log2

import mapcontrol.MapHelper

import mappresenter.MapPresenter

import app.ui.extensions.bitmapFromDrawable
import app.ui.extensions.toGeoPoint

import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter

/**
 * Acts as the map callback, the view for both presenters, and the listener for camera-idle and
 * marker-click events.
 */
class BusEmtBusStopMapSearchActivity : SimpleAdsActivity(), OnMapReadyCallback,
    MapPresenter.MapPresenterView, BusEmtBusStopMapSearchPresenter.View,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    /**
     * Location permission, the my-location layer, camera moves and presenter binding are all
     * passed to this helper.
     */
    private val mapController = MapHelper()
    /**
     * Assigned only in onMapReady, so anything that reads it earlier throws; onResume checks
     * isInitialized before rebinding.
     */
    lateinit var map: GoogleMap

    /**
     * Only the most recent route's two directions are held here, so clearLines can remove them
     * from the map.
     */
    private var toARoutePolyline: Polyline? = null
    private var toBRoutePolyline: Polyline? = null

    /**
     * Decoded once in onMapReady and shared as the icon for every stop marker and route-stop
     * marker.
     */
    lateinit var jointBitmap: Bitmap
    private val presenter = BusEmtBusStopMapSearchPresenter(this)

    /**
     * Keys are the Marker objects the map returned, so a click or info-window lookup matches by
     * marker identity. These are the general stop markers.
     */
    private val stopMarkers: MutableMap<Marker, Stop> = mutableMapOf()
    /**
     * Markers for the stops of a drawn route, kept apart so clearLines can remove them without
     * touching the general stop markers.
     */
    private val lineStopMarkers: MutableMap<Marker, Stop> = mutableMapOf()

    /**
     * Passed through to the map helper with the presenter binding.
     */
    private val mapRequestId = 3245

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_bus_stops_search)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.title = getString(R.string.class_bus_stop_map_title)
        }

        // Both views start hidden, so the first showSearchFabAndCodeHolder call, which checks that
        // the button is not visible, runs its slide-in.
        ViewUtils.gone(findViewById(R.id.codeHolderLl))
        ViewUtils.gone(findViewById(R.id.searchFab))

        findViewById<FloatingActionButton>(R.id.searchFab)
            .setOnClickListener { view -> onSearchFabClick(view) }

        // The cast throws if the R.id.map fragment is not a SupportMapFragment; getMapAsync later
        // calls onMapReady on this activity.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    private fun onSearchFabClick(view: View) {
        // Whatever text the field holds is passed on as it is, including an empty string.
        val stopCode = findViewById<TextView>(R.id.stopCodeTv).text.toString()
        presenter.searchStopCode(stopCode)

    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Rotation gestures and the map toolbar are switched off. moveCameraToStop resets the
        // bearing to 0 anyway.
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.setOnMarkerClickListener(this)

        // Set a custom info window adapter
        map.setInfoWindowAdapter(
            StopInfoWindowAdapter()
        )

        // The helper is bound, the marker bitmap is decoded, and only then is the presenter told
        // the map is ready, so anything it draws afterwards finds both map and jointBitmap set.
        bindPresenter(presenter, this, map, mapRequestId)
        jointBitmap = bitmapFromDrawable(this, R.drawable.ic_stop_pin)

        presenter.onMapReady()
    }

    /**
     * super is not called, so the screen closes only if the presenter calls closeScreen.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun closeScreen() {
        finish()

    }

    override fun showStopCode(stop: Stop) {
        val stopCode = stop.stopId

        findViewById<TextView>(R.id.stopCodeTv).text = stopCode
        // Showing a searched code also slides the line-button panel away.
        hideFloatingLines()
    }

    override fun drawBusLine(response: RouteResponse) {

        // Both directions must have at least one stop. Otherwise the toast is shown and nothing is
        // drawn, which also keeps bounds.build from running with no points.
        if (response.data.stops.toA.features.isNullOrEmpty() ||
            response.data.stops.toB.features.isNullOrEmpty()
         ) {
            Toast.makeText(this, "No es posible dibujar la línea", Toast.LENGTH_SHORT).show()
            Log2.instance.error("drawBusLine has null values")
            return
        }

        // Each direction gets its own colour so the two polylines can be told apart.
        val toARouteLineOptions = PolylineOptions()
        toARouteLineOptions.color(resources.getColor(R.color.color_pollyline_1))

        val toBRouteLineOptions = PolylineOptions()
        toBRouteLineOptions.color(resources.getColor(R.color.color_pollyline_2))

        val bounds = LatLngBounds.builder()

        // Draw the LineA paths
        for (singleStop in response.data.stops.toA.features) {
            // GeoJSON stores coordinates as [longitude, latitude], so index 1 is the latitude; for
            // example [-3.70, 40.41] becomes LatLng(40.41, -3.70).
            val latlng = LatLng(singleStop.geometry.coordinates[1], singleStop.geometry.coordinates[0])
            val markerOptions = MarkerOptions()

            toARouteLineOptions.add(latlng)
            bounds.include(latlng)

            // An anchor of 0.5, 0.5 centres the pin image on the stop point instead of placing its
            // bottom edge there.
            markerOptions
                .icon(BitmapDescriptorFactory.fromBitmap(
                    jointBitmap
                )).anchor(0.5f, 0.5f)

            markerOptions.position(latlng)
            val marker = map.addMarker(markerOptions)

            // A Stop is built from the feature's properties so that route-stop markers carry the
            // same type that the click handler and info window read.
            val newGlobalStop = Stop().apply {
                this.stopId = singleStop.properties.stopNum.toString()
                this.latitude = singleStop.geometry.coordinates[1]
                this.longitude = singleStop.geometry.coordinates[0]
                this.name = singleStop.properties.stopName
            }

            getLineStopMarkers().put(marker!!, newGlobalStop)
        }

        // Draw the LineB paths
        for (singleStop in response.data.stops.toB.features) {
            val latlng = LatLng(singleStop.geometry.coordinates[1], singleStop.geometry.coordinates[0])
            val markerOptions = MarkerOptions()

            toBRouteLineOptions.add(latlng)
            bounds.include(latlng)

            markerOptions
                .icon(BitmapDescriptorFactory.fromBitmap(
                    jointBitmap
                )).anchor(0.5f, 0.5f)

            markerOptions.position(latlng)
            val marker = map.addMarker(markerOptions)

            val newGlobalStop = Stop().apply {
                this.stopId = singleStop.properties.stopNum.toString()
                this.latitude = singleStop.geometry.coordinates[1]
                this.longitude = singleStop.geometry.coordinates[0]
                this.name = singleStop.properties.stopName
            }

            getLineStopMarkers().put(marker!!, newGlobalStop)
        }


        // The polylines are added only after every point has been collected, and the references
        // are kept so that clearLines can remove them later.
        toARoutePolyline = map.addPolyline(toARouteLineOptions)
        toBRoutePolyline = map.addPolyline(toBRouteLineOptions)

        val busLinesBounds = bounds.build()
        // The camera fits the route bounds with a 128-pixel margin on every side.
        val padding = 128
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(busLinesBounds, padding)

        map.animateCamera(cameraUpdate)
    }

    override fun getPresenter(): ActivityPresenter {
        return presenter
    }

    /**
     * The presenter turns camera-idle reporting on and off through this method and
     * removeCameraIdleListener.
     */
    override fun addCameraIdleListener() {
        map.setOnCameraIdleListener(this)
    }

    override fun onCameraIdle() {
        Log2.instance.debug("onCameraIdle")
        // Each time the camera stops moving, the presenter gets the current map centre.
        presenter.onCameraIdle(getMapCenter())
    }

    override fun removeCameraIdleListener() {
        map.setOnCameraIdleListener(null)
    }

    /**
     * A null stop is ignored. Otherwise the camera animates to zoom 15, facing north and without
     * tilt.
     */
    override fun moveCameraToStop(stop: Stop?) {
        if (stop != null) {
            val builder = CameraPosition.Builder()
            builder.target(LatLng(stop.latitude, stop.longitude) )
            builder.zoom(15f)
            builder.bearing(0f)
            builder.tilt(0f)
            map.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()))
        }
    }

    /**
     * Returning false lets the map do its default handling, which centres the marker and opens its
     * info window. Returning true consumes the click, so markers in neither map get no info
     * window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (stopMarkers.containsKey(marker)) {
            val stop = stopMarkers.getValue(marker)
            presenter.onStopMarkerClick(stop)

            return false
        } else if (lineStopMarkers.containsKey(marker)) {
            Log2.instance.debug("click on stop of line")
            val stop = lineStopMarkers.getValue(marker)
            presenter.onLineStopMarkerClick(stop)

            return false
        }

        return true
    }

    override fun moveCameraTo(position: GeoPoint) {
        mapController.moveCameraTo(position)
    }

    /**
     * Called from onMapReady and again from onResume; each call goes straight through to the
     * helper.
     */
    fun bindPresenter(
        presenter: MapPresenter,
        activity: AppCompatActivity,
        map: GoogleMap,
        mapRequestId: Int
    ) {
        mapController.bindPresenter(presenter, activity, map, mapRequestId)
    }

    fun unbindPresenter() {
        mapController.unbindPresenter()
    }

    override fun requestLocationPermission() {
        mapController.requestLocationPermission()
    }

    override fun enableMyLocation() {
        mapController.enableMyLocation()
    }

    override fun hideOverlays() {
        hideFloatingLines()
        hideSearchFabAndCodeHolder()
    }

    /**
     * Only the general stop markers are hidden, and they stay in stopMarkers, so showStopMarkers
     * can bring back the same objects.
     */
    override fun hideStopMarkers() {
        for (oneStopMarker in stopMarkers) {
            oneStopMarker.key.isVisible = false
        }
    }

    override fun showStopMarkers() {
        for (oneStopMarker in stopMarkers) {
            oneStopMarker.key.isVisible = true
        }
    }

    /**
     * The route polylines and route-stop markers are removed from the map, and lineStopMarkers is
     * emptied so later clicks and info windows no longer find them. General stop markers are left
     * alone.
     */
    override fun clearLines() {
        toARoutePolyline?.remove()
        toARoutePolyline = null

        toBRoutePolyline?.remove()
        toBRoutePolyline = null

        for (marker in lineStopMarkers.keys) {
            marker.remove()
        }

        lineStopMarkers.clear()
    }

    override fun showStopLines(stop: Stop) {
        // Both panels start sliding out first. The new buttons are added at 200 ms, when the 200
        // ms line-panel slide has ended, and the details are shown at 300 ms, after the 300 ms
        // code-holder slide.
        hideFloatingLines()
        hideSearchFabAndCodeHolder()

        findViewById<LinearLayout>(R.id.floatingLinesHolderLl)
            .postDelayed(
                {
                    populateLineButtons(stop)
                }, 200)
        findViewById<LinearLayout>(R.id.floatingLinesHolderLl)
            .postDelayed(
                {
                    showStopDetails(stop)
                }, 300)
    }

    private fun showStopDetails(stop: Stop) {
        // Slides the line panel back in with the buttons that populateLineButtons added 100 ms
        // earlier, then fills in the code and shows the search controls.
        showFloatingLines()
        val stopCode = stop.stopId

        findViewById<TextView>(R.id.stopCodeTv).text = stopCode
        showSearchFabAndCodeHolder()
    }

    private fun showFloatingLines() {
        // Slides in from the right with an overshoot over 500 ms; the panel is made visible when
        // the animation starts, so it is on screen while it moves.
        val anim = AnimationUtils.makeInAnimation(this, false)
        anim.interpolator = OvershootInterpolator()
        anim.duration = 500

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                findViewById<LinearLayout>(R.id.floatingLinesHolderLl).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })

        findViewById<LinearLayout>(R.id.floatingLinesHolderLl).startAnimation(anim)
    }

    private fun populateLineButtons(stop: Stop) {
        // Old buttons are removed first so they don't pile up between stops; a stop with an empty
        // line list leaves the panel empty.
        findViewById<LinearLayout>(R.id.floatingLinesHolderLl).removeAllViews()

        for (line in stop.line) {
            val lineButton = layoutInflater.inflate(R.layout.map_stop_line_button, null, false)
            val lineButtonView = lineButton.findViewById<TextView>(R.id.lineButtonTv)
            lineButtonView.text = line.line

            // Each button keeps its own LineInfo through the lambda, so a tap loads that line.
            lineButtonView.setOnClickListener { view -> onLineButtonClick(line, view) }

            findViewById<LinearLayout>(R.id.floatingLinesHolderLl).addView(lineButton)
        }
    }

    /**
     * The title shows the line's line field, but the presenter is given its name field.
     */
    private fun onLineButtonClick(line: LineInfo, view: View) {
        Toast.makeText(this, getString(R.string.activity_map_getting_bus_info),
            Toast.LENGTH_SHORT).show()
        supportActionBar?.let {
            it.title =
                getString(R.string.bus_line_title) + " " + line.line
        }

        val lineCode = line.name
        presenter.loadLine(lineCode)
    }

    private fun hideFloatingLines() {
        // Runs only while the panel is visible, so calling it on a hidden panel does nothing; the
        // panel is set to gone only when the 200 ms slide ends.
        if (findViewById<LinearLayout>(R.id.floatingLinesHolderLl).visibility == View.VISIBLE) {
            val anim = AnimationUtils.makeOutAnimation(this, true)
            anim.interpolator = AccelerateInterpolator()
            anim.duration = 200

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    ViewUtils.gone(findViewById(R.id.floatingLinesHolderLl))
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
            })

            findViewById<LinearLayout>(R.id.floatingLinesHolderLl).startAnimation(anim)
        }
    }

    private fun hideSearchFabAndCodeHolder() {
        // The button's visibility alone decides whether both the button and the code holder are
        // animated out.
        if (findViewById<FloatingActionButton>(R.id.searchFab).visibility == View.VISIBLE) {
            val fabAnimation = AnimationUtils.makeOutAnimation(this, true)
            fabAnimation.interpolator = AccelerateInterpolator()
            fabAnimation.duration = 200


            fabAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    ViewUtils.gone(findViewById(R.id.searchFab))
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
            })

            // The code holder slides out over 300 ms, 100 ms longer than the button, and is set to
            // gone when its own animation ends.
            val codeAnim = AnimationUtils.makeOutAnimation(this, true)
            codeAnim.interpolator = AccelerateInterpolator()
            codeAnim.duration = 300

            codeAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    ViewUtils.gone(findViewById(R.id.codeHolderLl))
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
            })

            findViewById<LinearLayout>(R.id.codeHolderLl).startAnimation(codeAnim)
            findViewById<FloatingActionButton>(R.id.searchFab).startAnimation(fabAnimation)


        }
    }

    private fun showSearchFabAndCodeHolder() {
        // Mirrors hideSearchFabAndCodeHolder: it runs only while the button is not visible, and
        // each view is made visible when its slide-in starts.
        if (findViewById<FloatingActionButton>(R.id.searchFab).visibility != View.VISIBLE) {
            val anim = AnimationUtils.makeInAnimation(this, false)
            anim.interpolator = OvershootInterpolator()
            anim.duration = 500

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    ViewUtils.visible(findViewById(R.id.searchFab))
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })

            val codeAnim = AnimationUtils.makeInAnimation(this, false)
            codeAnim.interpolator = OvershootInterpolator()
            codeAnim.duration = 500

            codeAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    findViewById<LinearLayout>(R.id.codeHolderLl).visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })

            findViewById<FloatingActionButton>(R.id.searchFab).startAnimation(anim)
            findViewById<LinearLayout>(R.id.codeHolderLl).startAnimation(codeAnim)

        }
    }

    private fun showProgressBar() {
        ViewUtils.visible(findViewById(R.id.pb_map_search))
    }

    private fun hideProgressBar() {
        ViewUtils.invisible(findViewById(R.id.pb_map_search))
    }

    /**
     * Wrapped in runOnUiThread so the presenter can call this from any thread; hideLoading does
     * the same.
     */
    override fun showLoading() {
        runOnUiThread {
            showProgressBar()
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            hideProgressBar()
        }
    }

    /**
     * Stops are not deduplicated, so passing the same stop twice puts two markers on the map and
     * two entries in stopMarkers.
     */
    override fun addStopMarkers(stops: List<Stop>) {
        for (oneStop in stops) {
            val latLng = LatLng(oneStop.latitude, oneStop.longitude)
            val markerOption = MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(
                    jointBitmap
                )).anchor(0.5f, 0.5f)

            val marker = map.addMarker(markerOption)

            stopMarkers.put(marker!!, oneStop)
        }
    }

    /**
     * The controller is bound again on resume once the map is ready.
     */
    override fun onResume() {
        super.onResume()
        if (::map.isInitialized) {
            bindPresenter(presenter, this, map, mapRequestId)
        }
    }

    /**
     * The controller is unbound on every pause and bound again in onResume. When finishing, the
     * slide_down exit transition is applied.
     */
    override fun onPause() {
        super.onPause()
        unbindPresenter()

        if (isFinishing) {
            overridePendingTransition(R.anim.stay,
                R.anim.slide_down)
        }
    }

    /**
     * Only the Up button is handled, by finishing; other items return false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return false
    }

    /**
     * The arrivals screen gets the code under the STOP_ID extra and slides up. This activity
     * finishes 500 ms later, not at once, so it stays under the new screen while that transition
     * plays.
     */
    override fun openStopArrivals(stopCode: String) {
        val detailIntent = Intent(this, BusEmtArrivesActivity::class.java)
        detailIntent.putExtra("STOP_ID", stopCode)
        detailIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(detailIntent)
        overridePendingTransition(R.anim.slide_in_up,
            R.anim.stay)

        val actionDelay: Long = 500
        findViewById<FloatingActionButton>(R.id.searchFab)
            .postDelayed(
                { finish() }, actionDelay)
    }

    /**
     * These accessors return the live maps, not copies, so changes made through them affect click
     * and info-window lookups.
     */
    fun getLineStopMarkers(): MutableMap<Marker, Stop> {
        return lineStopMarkers
    }

    fun getStopMarkers(): MutableMap<Marker, Stop> {
        return stopMarkers
    }

    /**
     * Returns where the camera is pointing right now, not where the user is.
     */
    fun getMapCenter(): GeoPoint {
        val mapCenterLatLng = map.cameraPosition.target
        return mapCenterLatLng.toGeoPoint()
    }

    /**
     * Inner class, so it reads the activity's two marker maps directly.
     */
    inner class StopInfoWindowAdapter: GoogleMap.InfoWindowAdapter {
        // Return null here, so that getInfoContents() is called next.
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View? {
            // stopMarkers is checked first, so a marker in both maps shows its general stop.
            val stop = when {
                stopMarkers.containsKey(marker) -> {
                    stopMarkers[marker]
                }
                lineStopMarkers.containsKey(marker) -> {
                    lineStopMarkers[marker]
                }
                else -> {
                    null
                }
            }

            // If the marker is in neither map this returns null, and since getInfoWindow also
            // returns null the map falls back to its default info window.
            return if (stop != null) {
                // Inflate the layout for the info window with the stop code and name.
                val infoWindow: View =
                    layoutInflater.inflate(
                        R.layout.map_stop_info_window, null)

                val stopCode = infoWindow.findViewById<TextView>(R.id.infoStopCodeTv)
                val stopName = infoWindow.findViewById<TextView>(R.id.infoStopNameTv)

                stopCode.text = stop.stopId.toString()
                // Replace the dash with a spaced dash
                stopName.text = stop.name.replace("-", " - ")

                infoWindow
            } else {
                null
            }
        }
    }

}
