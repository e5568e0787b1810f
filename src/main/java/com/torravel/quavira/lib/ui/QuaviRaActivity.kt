/*
 * Runs the trip planner screen. Its controls forward clicks to the view model, and the screen
 * redraws from the state that model publishes and reacts to the one-off events it sends. While the
 * activity is started, one coroutine renders each state into the place labels, progress view,
 * route header, step list and map markers. Another turns events into address dialogs, camera moves
 * or snackbar messages. Typed addresses are geocoded off the main thread before the point goes
 * back to the view model.
 */
package com.torravel.quavira.lib.ui

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.directions2.DirectionsAdapter
import app.directions2.showRoute
import app.routing.Place2
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.torravel.quavira.R
import com.torravel.quavira.databinding.IncludeQuaviRaHeaderBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import quavira.QuaviRaViewModel
import quavira.QuaviRaViewModel.QuaviRaEvent

/**
 * The trip planner: origin and destination (typed addresses or the user's location), the route's summary, its
 * steps and operators, and the map centred on the places chosen.
 */
class QuaviRaActivity : AppCompatActivity() {

    private val viewModel: QuaviRaViewModel by viewModel()
    private val directionsAdapter = DirectionsAdapter()
    /**
     * Null until getMapAsync calls back. Until then, markers and camera moves are skipped, not
     * queued.
     */
    private var map: GoogleMap? = null
    /**
     * Lazy because the header exists only after setContentView. It is first used from state
     * collection, which starts later.
     */
    private val header by lazy { IncludeQuaviRaHeaderBinding.bind(findViewById(R.id.quaviRaHeader)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quavi_ra)
        findViewById<Toolbar>(R.id.quaviRaToolbar).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.quaviRaOrigin).setOnClickListener { viewModel.promptOrigin() }
        findViewById<TextView>(R.id.quaviRaDestination).setOnClickListener { viewModel.promptDestination() }
        findViewById<TextView>(R.id.quaviRaSwap).setOnClickListener { viewModel.swapLocations() }
        findViewById<TextView>(R.id.quaviRaMyLocation).setOnClickListener { viewModel.onSetMyLocationPressed() }
        findViewById<RecyclerView>(R.id.quaviRaSteps).apply {
            layoutManager = LinearLayoutManager(this@QuaviRaActivity)
            adapter = directionsAdapter
        }
        (supportFragmentManager.findFragmentById(R.id.quaviRaMap) as SupportMapFragment).getMapAsync { map = it }

        // repeatOnLifecycle cancels both collectors on stop and relaunches them on each start, so
        // views are left alone while the screen is hidden.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect(::showState) }
                // Only content that getContentIfNotHandled returns reaches onEvent, so an event
                // already handled is not acted on again when collection restarts.
                launch { viewModel.events.collect { it?.getContentIfNotHandled()?.let(::onEvent) } }
            }
        }
    }

    private fun showState(state: QuaviRaViewModel.QuaviRaState) {
        // A null name shows the placeholder instead, e.g. planner_from before any origin is
        // chosen.
        findViewById<TextView>(R.id.quaviRaOrigin).text = state.originName?.let(::nameOf) ?: getString(R.string.planner_from)
        findViewById<TextView>(R.id.quaviRaDestination).text = state.destinationName?.let(::nameOf) ?: getString(R.string.planner_to)
        findViewById<android.view.View>(R.id.quaviRaProgress).let { if (state.isLoading) it.visible() else it.gone() }
        val directions = state.uiDirections
        if (directions == null) {
            header.root.gone()
            directionsAdapter.clear()
            return
        }
        header.root.visible()
        header.showRoute(directions, ::nameOf)
        directionsAdapter.submitDirections(directions)
        // Markers are redrawn from scratch: clear drops the previous pair before the origin and
        // destination markers are added. If the map is not ready yet, this state leaves it without
        // markers.
        map?.let { map ->
            map.clear()
            map.addMarker(MarkerOptions().position(LatLng(directions.originLocation.lat, directions.originLocation.lng)))
            map.addMarker(MarkerOptions().position(LatLng(directions.destinationLocation.lat, directions.destinationLocation.lng)))
        }
    }

    private fun onEvent(event: QuaviRaEvent) {
        // Each prompt opens the address dialog. CenterMap zooms to level 14 and is dropped while
        // map is null. The four failure events each show one message.
        when (event) {
            QuaviRaEvent.OriginPrompt -> askPlace(R.string.planner_from) { point, name -> viewModel.setOrigin(point, name) }
            QuaviRaEvent.DestinationPrompt -> askPlace(R.string.planner_to) { point, name -> viewModel.setDestination(point, name) }
            is QuaviRaEvent.CenterMap -> map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(event.location.lat, event.location.lng), 14f))
            QuaviRaEvent.LocationPermissionIsRequired -> showMessage(R.string.planner_location_required)
            QuaviRaEvent.UnableToDetermineYourCurrentLocation -> showMessage(R.string.planner_no_location)
            QuaviRaEvent.NoRoutesAvailable -> showMessage(R.string.planner_no_routes)
            QuaviRaEvent.OutOfServiceArea -> showMessage(R.string.planner_out_of_area)
        }
    }

    /** Asks for an address and hands on the first place the geocoder finds for it. */
    private fun askPlace(title: Int, onPlace: (GeoPoint, String) -> Unit) {
        val input = EditText(this)
        AlertDialog.Builder(this)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString()
                // lifecycleScope cancels the lookup if the activity is destroyed first, and
                // onPlace then never runs.
                lifecycleScope.launch {
                    @Suppress("DEPRECATION")
                    val address = withContext(Dispatchers.IO) {
                        // At most one result is requested. runCatching turns a geocoder exception
                        // into null, and firstOrNull does the same for an empty list, so both
                        // failures end in the not-found message.
                        runCatching { Geocoder(this@QuaviRaActivity).getFromLocationName(text, 1) }.getOrNull()?.firstOrNull()
                    }
                    // The name passed on is the typed text, not the geocoder's address, so
                    // 'central station' is shown exactly as entered.
                    if (address == null) showMessage(R.string.planner_place_not_found)
                    else onPlace(GeoPoint(address.latitude, address.longitude), text)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showMessage(message: Int) {
        Snackbar.make(findViewById(R.id.quaviRaSteps), message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * A named place shows its own name; the user's location shows the planner_my_location string.
     */
    private fun nameOf(place: Place2) = when (place) {
        is Place2.Name -> place.name
        Place2.MyLocation -> getString(R.string.planner_my_location)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QuaviRaActivity::class.java))
        }
    }
}
