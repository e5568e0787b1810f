/*
 * Shows Metro stops on a Google Map, lets the user pick one, and opens that stop's timetable
 * screen. The map arrives asynchronously; once it is ready it is styled and given a custom info
 * window adapter. It is then handed to the shared MapHelper and the MetroStopPresenter is started,
 * which feeds markers and line polylines back through addMarkers and drawLine. Every marker is
 * remembered in marker2MetroStopMap so clicks and info windows can find their stop. Selecting a
 * stop slides in the select button, and openStopTimes replaces this screen with the times screen.
 */
package com.cyrivo.free.madrid.app.ui.activities.metro

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStop

import app.analytics.Analytics
import com.cyrivo.free.madrid.databinding.InfoWindowMetroStopMarkerBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import maphelper.MapHelper
import mappresenter.MapPresenter
import metropresenter.MetroStopPresenter
import app.ui.extensions.ViewUtils

class MetroEvroTixActivity : SimpleAdsActivity(), OnMapReadyCallback,
    MetroStopPresenter.MetroStopPresenterView, GoogleMap.OnMarkerClickListener, MapPresenter.MapPresenterView {

    private val helper = MapHelper()
    private val requestCode = 2258
    private val presenter = MetroStopPresenter(this)
    lateinit var map: GoogleMap
    /**
     * Filled only by addMarkers and never cleared here; marker clicks, info windows and
     * hideInfoWindowFor all look stops up through it.
     */
    val marker2MetroStopMap: HashMap<Marker, MetroStop> = HashMap()

    /**
     * Lazy because the view exists only after setContentView in onCreate; resolving it earlier
     * would find nothing.
     */
    private val selectFab by lazy { findViewById<FloatingActionButton>(R.id.selectFab) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_metro_stops_map)
        val mapFragment = supportFragmentManager.findFragmentById(
            R.id.mapFragment
        ) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // The button stays hidden until a stop is selected, and onBackPressed reads its visibility
        // to choose between clearing the selection and leaving.
        ViewUtils.hide(selectFab)
        selectFab.setOnClickListener { presenter.onSelectClicked() }
        Analytics.setCurrentScreen("metro_stop_finder")
    }

    public override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style)
        )
        map.setInfoWindowAdapter(MarkerInfoAdapter())
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        // Must follow the assignment of map, since the helper receives it. The presenter is
        // started only afterwards, so its callbacks can use the lateinit map without an
        // uninitialized-property exception.
        initPresenter(presenter, this, map, requestCode)
        presenter.onMapReady()
    }

    /**
     * Returning true for every marker consumes the click, so the map does not apply its default
     * centering or info window. Markers with no stop are consumed and otherwise ignored.
     */
    public override fun onMarkerClick(marker: Marker): Boolean {
        val metroStop = marker2MetroStopMap[marker]
        if (metroStop != null) {
            // Centers on the tapped marker at zoom 15 before reporting the selection.
            val position = CameraPosition.Builder()
                .target(marker.position).zoom(15f).build()
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position))
            presenter.onMetroStopSelected(metroStop)
        }
        return true
    }

    public override fun showErrorMessage() {
        Toast.makeText(this, getString(R.string.error_general_error), Toast.LENGTH_SHORT).show()
    }

    public override fun addMarkers(list: List<MetroStop>) {
        var metroStopMarker: Marker
        // Each icon is anchored at its center (0.5, 0.5), so the drawable's middle sits on the
        // stop's coordinate rather than its bottom edge.
        for (metroStop in list) {
            metroStopMarker = map.addMarker(
                MarkerOptions()
                    .position(
                        LatLng(
                            metroStop.geoPoint.lat,
                            metroStop.geoPoint.lng
                        )
                    )
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_metro))
                    .anchor(0.5f, 0.5f)
            )
            marker2MetroStopMap[metroStopMarker] = metroStop
        }
    }

    public override fun drawLine(lineId: Int, metroStops: List<MetroStop>) {
        // Width is 12 px. parseColor throws IllegalArgumentException if the color string from
        // MetroDomain is not a recognised format.
        val polyline = PolylineOptions()
            .width(12f)
            .color(Color.parseColor(MetroDomain.getLineColorByLineId(lineId)))
        for (stop in metroStops) {
            polyline.add(LatLng(stop.geoPoint.lat, stop.geoPoint.lng))
        }
        // Lines 12 and 6 are drawn back to their first stop
        if (lineId == MetroDomain.L12 || lineId == MetroDomain.L6) {
            // Reads the first stop, so for these two lines an empty list throws
            // IndexOutOfBoundsException.
            polyline.add(LatLng(metroStops[0].geoPoint.lat, metroStops[0].geoPoint.lng))
        }
        map.addPolyline(polyline)
    }

    public override fun openStopTimes(selectedMetroStop: MetroStop) {
        // The times screen reads the stop id under the "METRO_STOP_ID" key.
        val intent = Intent(this@MetroEvroTixActivity, MetroStopTimesActivity::class.java)
        intent.putExtra("METRO_STOP_ID", selectedMetroStop.id)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        // Removing this screen means back from the times screen does not return to the map.
        finish()
    }

    override fun getPresenter(): ActivityPresenter {
        return presenter
    }

    override fun onBackPressed() {
        // A visible button means a stop is selected, so back lets the presenter handle it;
        // otherwise the screen closes.
        if (selectFab.visibility == View.VISIBLE) {
            presenter.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // The helper is released before the activity's own teardown runs.
        releaseHelper()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // isFinishing is true only when the activity is leaving, so the slide-out-right exit plays
        // then and not when another screen merely covers this one.
        if (isFinishing) {
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
        }
    }

    public override fun onStopSelected(metroStop: MetroStop) {
        showSelectFab()
    }

    public override fun hideInfoWindowFor(selectedMetroStop: MetroStop) {
        var markerToHide: Marker? = null
        // Linear search by equals() over all markers; the first match wins. If none matches, only
        // the button is hidden.
        for (marker in marker2MetroStopMap.keys) {
            if (marker2MetroStopMap[marker] == selectedMetroStop) {
                markerToHide = marker
                break
            }
        }
        markerToHide?.hideInfoWindow()
        hideSelectFab()
    }

    fun hideSelectFab() {
        if (selectFab.visibility == View.VISIBLE) {
            // Slides out toward the right over 200 ms, speeding up. The view is hidden only when
            // the animation ends, so it remains drawn while it moves.
            val outAnimation = AnimationUtils.makeOutAnimation(this, true)
            outAnimation.interpolator = AccelerateInterpolator()
            outAnimation.duration = 200
            outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    //do Nothing
                }

                override fun onAnimationEnd(animation: Animation) {
                    ViewUtils.hide(selectFab)
                }

                override fun onAnimationRepeat(animation: Animation) {
                    //do Nothing
                }
            })
            selectFab.startAnimation(outAnimation)
        }
    }

    fun showSelectFab() {
        if (selectFab.visibility == View.GONE) {
            // makeInAnimation with fromLeft false slides in from the right. Overshoot gives a
            // short bounce past the end position over 200 ms.
            val inAnimation = AnimationUtils.makeInAnimation(this, false)
            inAnimation.interpolator = OvershootInterpolator()
            inAnimation.duration = 200
            inAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Made visible at the start so the slide itself can be seen.
                    ViewUtils.show(selectFab)
                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {
                    //do Nothing
                }
            })
            selectFab.startAnimation(inAnimation)
        }
    }

    /**
     * getInfoWindow returns null, so the map keeps its default window frame and places
     * getInfoContents' view inside it.
     */
    inner class MarkerInfoAdapter : GoogleMap.InfoWindowAdapter {
        override fun getInfoContents(marker: Marker): View? {
            val view = layoutInflater.inflate(R.layout.metro_stop_info_window, null)
            val info = InfoWindowMetroStopMarkerBinding.bind(view)
            val metroStop = marker2MetroStopMap[marker]
            if (metroStop != null) {
                // Building the contents also reports the stop to the presenter, so opening an info
                // window selects the stop.
                presenter.onMetroStopSelected(metroStop)
                info.textView1.text = metroStop.name
                ViewUtils.hide(info.textView2)
                ViewUtils.hide(info.textView3)
                ViewUtils.hide(info.textView4)
                ViewUtils.hide(info.textView5)
                // A fresh view is inflated each time; all four badges are hidden first and then
                // only the used ones are shown. For lineIds ["1", "6"], textView2 and textView3
                // are shown and the rest stay hidden. Stops with zero or more than four lines show
                // only the name.
                when (metroStop.lineIds.size) {
                    1 -> bindLineBadge(
                        info.textView2,
                        metroStop.lineIds[0]
                    )

                    2 -> {
                        bindLineBadge(info.textView2, metroStop.lineIds[0])
                        bindLineBadge(info.textView3, metroStop.lineIds[1])
                    }

                    3 -> {
                        bindLineBadge(info.textView2, metroStop.lineIds[0])
                        bindLineBadge(info.textView3, metroStop.lineIds[1])
                        bindLineBadge(info.textView4, metroStop.lineIds[2])
                    }

                    4 -> {
                        bindLineBadge(info.textView2, metroStop.lineIds[0])
                        bindLineBadge(info.textView3, metroStop.lineIds[1])
                        bindLineBadge(info.textView4, metroStop.lineIds[2])
                        bindLineBadge(info.textView5, metroStop.lineIds[3])
                    }
                }
            }
            return view
        }

        override fun getInfoWindow(marker: Marker): View? {
            return null
        }
    }

    fun bindLineBadge(textView: TextView, lineId: String) {
        ViewUtils.show(textView)
        // The line id string is parsed with toInt, which throws NumberFormatException for
        // non-numeric ids.
        textView.text = MetroDomain.getLineNameByLineId(lineId.toInt())
        textView.setBackgroundColor(Color.parseColor(MetroDomain.getLineColorByLineId(lineId.toInt())))
    }

    /**
     * Ad visibility and map-center changes are forwarded to the helper unchanged.
     */
    public override fun onAdsShown() {
        helper.onAdsShown()
    }

    public override fun onAdsHidden() {
        helper.onAdsHidden()
    }

    public override fun onMapCenterChanged(position: GeoPoint) {
        helper.onMapCenterChanged(position)
    }

    public override fun initPresenter(
        presenter: MapPresenter,
        activity: AppCompatActivity,
        map: GoogleMap,
        requestCode: Int
    ) {
        // requestCode is passed through to the helper unchanged.
        helper.initialize(presenter, activity, map, requestCode)
    }

    public override fun releaseHelper() {
        helper.release()
    }
}
