/*
 * Shows weather tile layers on a Google map centred on coordinates passed in the fragment
 * arguments, with hourly playback driven by a WeatherMapsViewModel. onViewCreated requests the map
 * asynchronously, and onMapReady then sets up the map, wires the buttons and slider, and collects
 * two view-model flows while the view is started. Each Data state updates the toolbar, time chip
 * and zoom bounds, and swaps the cached tile overlays, which are keyed by layer and epoch second.
 * During playback it also preloads the next step's overlay. A Stop status event opens a layer
 * menu, and each pick goes back to the view model through setLayerType.
 */
package com.torravel.weathersubmodule.lib.ui

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torravel.weathersubmodule.R
import com.torravel.weathersubmodule.databinding.FragmentMapsBinding
import com.torravel.weathersubmodule.domain.entities.MapLayerType
import com.alrofen.transit.shared.lib.ui.ViewBindingFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.material.slider.Slider
import app.transit.domain.AuthRepository
import app.transit.domain.ClockProvider
import app.weather.provider.WeatherTileProvider
import app.weather.viewmodel.MapPlaybackState
import app.weather.viewmodel.PlaybackEvent
import app.weather.viewmodel.WeatherMapsViewModel
import app.ui.extensions.hide
import app.ui.extensions.show
import logging.Log2
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class WeatherMapsFragment :
    ViewBindingFragment<FragmentMapsBinding>(FragmentMapsBinding::class),
    OnMapReadyCallback {

    companion object {
        fun createArguments(lat: String, lng: String): Bundle {
            val arguments = Bundle()
            arguments.putString("LAT", lat)
            arguments.putString("LNG", lng)

            return arguments
        }
    }

    /**
     * Set only in onMapReady, so updateLayerUi uses safe calls in case a state arrives before the
     * map exists.
     */
    private var map: GoogleMap? = null
    /**
     * Cache of overlays already added to the map, keyed by (layer, epoch second). Entries for
     * layers other than the current one are removed from both the map and this cache on each Data
     * state.
     */
    private val tileOverlays = mutableMapOf<Pair<MapLayerType, Long>, TileOverlay>()
    private val httpClient: OkHttpClient by inject(named("weather_tiles_client"))
    private val zoneProvider: ClockProvider by inject()
    private val repository: AuthRepository by inject()
    private val appId: String by inject(named("weather_app_id"))
    /**
     * Read from a Koin property on first use, when the first tile provider is built, and throws if
     * the property is absent.
     */
    private val baseUrl: String by lazy { getKoin().getProperty<String>("weather_base_url")!! }

    private val viewModel by viewModel<WeatherMapsViewModel>()

    /**
     * Hides the play button and slider for the soil-temperature layer. Writes the step time to the
     * chip and sets the title and zoom bounds for the layer: 7 to 10 for soil temperature and 4 to
     * 10 for the rest.
     */
    private fun updateLayerUi(type: MapLayerType, epochSecond: Long) {
        if (type == MapLayerType.SoilTemperatureMinus10cm) {
            binding.button1.hide()
            binding.slider.hide()
        } else {
            binding.slider.show()
            binding.button1.show()
        }

        // Converts the epoch second to local time in the provider's default zone and formats it
        // with the locale's short date-time style.
        val stepTime = Instant.ofEpochSecond(epochSecond)
            .atZone(zoneProvider.defaultZone)
            .toLocalDateTime()
            .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))

        binding.chip.text = stepTime

        // Any layer type not listed here throws, so each new MapLayerType value needs a branch
        // here and an entry in showLayerMenu.
        when (type) {
            MapLayerType.WindSpeedAndDirection -> {
                map?.setMinZoomPreference(4f)
                map?.setMaxZoomPreference(10f)
                binding.toolbar.title = getString(R.string.D)
            }

            MapLayerType.ConvectivePrecipitation -> {
                map?.setMinZoomPreference(4f)
                map?.setMaxZoomPreference(10f)
                binding.toolbar.title = getString(R.string.weather_layer_precipitation)
            }

            MapLayerType.SoilTemperatureMinus10cm -> {
                map?.setMinZoomPreference(7f)
                map?.setMaxZoomPreference(10f)
                binding.toolbar.title = getString(R.string.weather_layer_soil_temperature)
            }

            MapLayerType.RelativeHumidity -> {
                map?.setMinZoomPreference(4f)
                map?.setMaxZoomPreference(10f)
                binding.toolbar.title = getString(R.string.m)
            }

            MapLayerType.AtmosphericPressureOnMeanSeaLevel -> {
                map?.setMinZoomPreference(4f)
                map?.setMaxZoomPreference(10f)
                binding.toolbar.title = getString(R.string.weather_layer_pressure)
            }

            MapLayerType.Cloudiness -> {
                map?.setMinZoomPreference(4f)
                map?.setMaxZoomPreference(10f)
                binding.toolbar.title = getString(R.string.l)
            }

            else -> throw IllegalArgumentException("Unexpected Layer Type $type")
        }
    }

    /**
     * Only user drags reach the view model. The collector also sets slider.value, which fires this
     * listener with fromUser false, and that must not loop back as a new step.
     */
    private fun onTimeSliderChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            viewModel.setStep(value.toInt())
        }
    }

    /**
     * Slider label for a step value, for example 6.0 becomes "+6h".
     */
    private fun onTimeSliderFormat(value: Float): String {
        return "+${value.toInt()}h"
    }

    /**
     * The enable state follows the truncated target zoom rather than the actual camera zoom. For
     * example, from 9.0 the target is 10.0, so zoom-in is disabled, and because 10 is above 4
     * zoom-out is enabled.
     */
    private fun onZoomInClick(map: GoogleMap, view: View) {
        val zoom = map.cameraPosition.zoom + 1f
        map.animateCamera(CameraUpdateFactory.zoomTo(zoom))
        val intZoom = zoom.toInt()
        if (intZoom >= 10) {
            binding.button2.isEnabled = false
        }
        if (intZoom > 4) {
            binding.button3.isEnabled = true
        }
    }

    /**
     * Mirror of zoom-in. For example, from 5.0 the target is 4.0, so zoom-out is disabled, and
     * because 4 is below 10 zoom-in is re-enabled.
     */
    private fun onZoomOutClick(map: GoogleMap, view: View) {
        val zoom = map.cameraPosition.zoom - 1f
        map.animateCamera(CameraUpdateFactory.zoomTo(zoom))
        val intZoom = zoom.toInt()
        if (intZoom <= 4) {
            binding.button3.isEnabled = false
        }
        if (intZoom < 10) {
            binding.button2.isEnabled = true
        }
    }

    private fun onPlayClick(view: View) {
        viewModel.onPlayerPressed()
    }

    /**
     * Does not open the menu itself. The collector in onMapReady opens it when the status flow
     * then reports PlaybackEvent.Stop.
     */
    private fun onLayersClick(view: View) {
        viewModel.onStopPressed()
    }

    private fun onNavigationClick(view: View) {
        requireActivity().finish()
    }

    /**
     * Builds a fresh menu anchored to the layers button on each Stop event. Each item calls a
     * handler that sets the layer type.
     */
    private fun showLayerMenu() {
        val popupMenu =
            PopupMenu(requireContext(), binding.button, Gravity.END)

        popupMenu.menu
            .add(getString(R.string.weather_layer_precipitation))
            .setOnMenuItemClickListener(::onPrecipitationSelected)
        popupMenu.menu
            .add(getString(R.string.D))
            .setOnMenuItemClickListener(::onWindSpeedSelected)
        popupMenu.menu
            .add(getString(R.string.weather_layer_soil_temperature))
            .setOnMenuItemClickListener(::onSoilTemperatureSelected)
        popupMenu.menu
            .add(getString(R.string.weather_layer_pressure))
            .setOnMenuItemClickListener(::onPressureSelected)
        popupMenu.menu
            .add(getString(R.string.m))
            .setOnMenuItemClickListener(::onHumiditySelected)
        popupMenu.menu
            .add(getString(R.string.l))
            .setOnMenuItemClickListener(::onCloudinessSelected)

        popupMenu.show()
    }

    /**
     * Returning true marks the click as handled. The new layer reaches the screen through the next
     * tileLayerState emission.
     */
    private fun onWindSpeedSelected(item: MenuItem): Boolean {
        viewModel.setLayerType(MapLayerType.WindSpeedAndDirection)
        return true
    }

    private fun onSoilTemperatureSelected(item: MenuItem): Boolean {
        viewModel.setLayerType(MapLayerType.SoilTemperatureMinus10cm)
        return true
    }

    private fun onPressureSelected(item: MenuItem): Boolean {
        viewModel.setLayerType(MapLayerType.AtmosphericPressureOnMeanSeaLevel)
        return true
    }

    private fun onHumiditySelected(item: MenuItem): Boolean {
        viewModel.setLayerType(MapLayerType.RelativeHumidity)
        return true
    }

    private fun onCloudinessSelected(item: MenuItem): Boolean {
        viewModel.setLayerType(MapLayerType.Cloudiness)
        return true
    }

    private fun onPrecipitationSelected(item: MenuItem): Boolean {
        viewModel.setLayerType(MapLayerType.ConvectivePrecipitation)
        return true
    }

    /**
     * The map callback can arrive after the view is destroyed, and touching binding then would
     * fail, so it bails out when there is no view lifecycle owner.
     */
    override fun onMapReady(map: GoogleMap) {
        if (viewLifecycleOwnerLiveData.value == null) return
        this.map = map

        val uiSettings = map.uiSettings
        // All gestures are off, so the zoom buttons are the only way to change zoom, and that
        // keeps their enable logic the sole zoom control.
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isScrollGesturesEnabled = false
        uiSettings.isZoomGesturesEnabled = false

        // Default bounds until the first Data state applies the layer-specific ones. The camera
        // then starts at zoom 7.
        map.setMinZoomPreference(4f)
        map.setMaxZoomPreference(10f)

        val lat = requireArguments().getString("LAT")!!.toDouble()
        val lng = requireArguments().getString("LNG")!!.toDouble()

        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat, lng),
                7f
            )
        )

        binding.button.setOnClickListener(this::onLayersClick)
        // These lambdas capture the non-null map parameter rather than the nullable field.
        binding.button2.setOnClickListener { onZoomInClick(map, it) }
        binding.button3.setOnClickListener { onZoomOutClick(map, it) }
        binding.slider.setLabelFormatter(::onTimeSliderFormat)
        binding.slider.addOnChangeListener(::onTimeSliderChange)
        binding.button1.setOnClickListener(::onPlayClick)

        // The inner collectors run only while the view lifecycle is at least STARTED. They are
        // cancelled on stop and restarted from the current flow values on start.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The state may be null, and only a Stop event opens the layer menu.
                    viewModel.status.collect { state ->
                        if (state?.content == PlaybackEvent.Stop) {
                            showLayerMenu()
                        }
                    }
                }
                launch {
                    viewModel.tileLayerState.collect { state ->
                        when (state) {
                            is MapPlaybackState.Data -> {
                                updateLayerUi(state.layerType, state.epochSecond)
                                // Drawable a is shown while playing and b while paused.
                                binding.button1.setImageResource(
                                    if (state.isPlaying)
                                        R.drawable.a
                                    else
                                        R.drawable.b
                                )
                                // Remove Tiles when changed layer
                                val keys =
                                    tileOverlays.keys.filter { state.layerType != it.first }
                                // Removes the overlay from the map before dropping it from the
                                // cache, so no orphan overlays stay on the map.
                                for (key in keys) {
                                    tileOverlays[key]?.remove()
                                    tileOverlays.remove(key)
                                }

                                // DISABLE ALL
                                tileOverlays.values.forEach {
                                    // Hides every cached overlay of the current layer, so only the
                                    // current step and the preloaded next step end up visible.
                                    it.isVisible = false
                                }

                                // Show the overlay of the current step, creating it if needed
                                val tileOverlay = tileOverlays.getOrPut(
                                    Pair(state.layerType, state.epochSecond)
                                ) {
                                    // The overlay is created on first use for this layer and time,
                                    // and the non-null assertion turns a failed add into an
                                    // exception.
                                    map.addTileOverlay(
                                        TileOverlayOptions()
                                            .fadeIn(false)
                                            .tileProvider(
                                                WeatherTileProvider(
                                                    httpClient,
                                                    state.layerType,
                                                    state.epochSecond,
                                                    repository,
                                                    appId,
                                                    baseUrl,
                                                )
                                            )
                                    )!!
                                }
                                tileOverlay.isVisible = true
                                // Fully opaque. This also resets an overlay that was preloaded
                                // earlier with transparency 1.
                                tileOverlay.transparency = 0f

                                // Update Slider
                                binding.slider.value = state.step.toFloat()

                                // Set transparency = 1 to next tileOverlay (if there are)
                                if (state.isPlaying && state.step != 24) {
                                    // The next step is 3 hours ahead. For example, epoch 1000
                                    // gives 1000 + 10800 = 11800. There is no preload at step 24,
                                    // so at step 21 the step-24 overlay is preloaded, and at step
                                    // 24 nothing is.
                                    val nextEpochSecond = state.epochSecond + 3600 * 3

                                    val next = tileOverlays.getOrPut(
                                        Pair(state.layerType, nextEpochSecond)
                                    ) {
                                        Log2.i("Preloading step ${state.step + 3}")
                                        map.addTileOverlay(
                                            TileOverlayOptions()
                                                .fadeIn(false)
                                                .tileProvider(
                                                    WeatherTileProvider(
                                                        httpClient,
                                                        state.layerType,
                                                        nextEpochSecond,
                                                        repository,
                                                        appId,
                                                        baseUrl,
                                                    )
                                                )
                                        )!!
                                    }
                                    // Kept visible but fully transparent, so the map can fetch its
                                    // tiles ahead while nothing is shown. The next Data state
                                    // makes it opaque.
                                    next.isVisible = true
                                    next.transparency = 1f
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast throws if no SupportMapFragment is found under this id. getMapAsync(this) later
     * calls onMapReady.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.p0) as SupportMapFragment).getMapAsync(this)
        // Toolbar navigation finishes the hosting activity.
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }
}
