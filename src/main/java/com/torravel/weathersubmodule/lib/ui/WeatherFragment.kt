/*
 * Shows the weather screen: it builds the view, sets up the lists and a fixed Google map preview,
 * and then draws whatever the WeatherViewModel's flows emit. Input goes one way: clicks call
 * view-model methods, and four flows are collected while the view is STARTED. Each Success state
 * fans out to the bind* helpers, which write into the view binding. The shared state is the
 * nullable binding, which lives from onCreateView to onDestroyView, plus the map handle that
 * arrives later and two endless animators. Code that can run after the view is gone reads
 * _binding? rather than binding.
 */
package com.torravel.weathersubmodule.lib.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import astro.TimeFormatter
import astro.isMoonUp
import astro.isSunUp
import astro.moonPhasePoint
import astro.sunPhasePoint
import com.torravel.weather.domain.entities.MonthForecastWeatherData
import com.torravel.weather.domain.entities.SunAndMoonData
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.R
import com.torravel.weathersubmodule.databinding.FragmentWeatherBinding
import com.torravel.weathersubmodule.domain.entities.MapLayerType
import com.torravel.weathersubmodule.domain.entities.Units
import com.torravel.weathersubmodule.lib.entities.WeatherDataFormatter
import com.torravel.weathersubmodule.lib.work.WeatherNotificationWorker
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import app.transit.domain.AuthRepository
import app.transit.domain.ClockProvider
import app.ui.extensions.dpToPx
import app.ui.extensions.hide
import app.ui.extensions.openAppOrStore
import app.ui.extensions.show
import app.weather.forecast.NextDaysAdapter
import app.weather.forecast.NextHoursAdapter
import app.weather.forecast.NextMinutesRainAdapter
import month.grid.MonthGridAdapter
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import app.weather.provider.WeatherTileProvider
import app.weather.viewmodel.MapEvent
import app.weather.viewmodel.NotificationToggleState
import app.weather.viewmodel.PermissionState
import app.weather.viewmodel.WeatherScreenState
import app.weather.viewmodel.WeatherViewModel
import java.text.DecimalFormat
import java.time.Duration
import kotlin.math.abs
import kotlin.math.sin
import kotlinx.coroutines.launch

class WeatherFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter's !! throws outside that
     * window, so animator listeners and the delayed loading hide read _binding? instead.
     */
    private var _binding: FragmentWeatherBinding? = null
    private val binding: FragmentWeatherBinding
        get() = _binding!!

    /**
     * Held so that each rebind of the sun and moon can cancel the endless animator it started
     * before, and so that onDestroyView can stop both.
     */
    private var sunAnimator: ValueAnimator? = null
    private var moonAnimator: ValueAnimator? = null

    /**
     * Null until the getMapAsync callback runs, and moveMapCamera does nothing while it is null.
     * The camera is therefore moved both when the map becomes ready and on every Success state,
     * whichever comes later.
     */
    private var googleMap: GoogleMap? = null

    /**
     * The adapters are lazy fields, so one instance lasts for the whole fragment and outlives view
     * re-creation. onViewCreated attaches them to the new RecyclerViews each time.
     */
    private val hourlyAdapter: NextHoursAdapter by lazy {
        NextHoursAdapter()
    }

    private val dailyAdapter: NextDaysAdapter by lazy {
        NextDaysAdapter()
    }

    private val monthAdapter: MonthGridAdapter by lazy {
        MonthGridAdapter()
    }

    private val minutesAdapter: NextMinutesRainAdapter by lazy {
        NextMinutesRainAdapter()
    }

    /**
     * Looked up in Koin under a named qualifier on first use. It is handed only to the
     * WeatherTileProvider built in the map callback.
     */
    private val httpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(qualifier = named("weather_tiles_client"))
    }

    /**
     * Supplies the current instant, which is rounded down to pick the timestamp for the map's tile
     * layer.
     */
    private val clock: ClockProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    /**
     * Passed to WeatherTileProvider together with weatherAppId.
     */
    private val authRepository: AuthRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    /**
     * Passed unchanged to WeatherTileProvider together with authRepository.
     */
    private val weatherAppId: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(qualifier = named("weather_app_id"))
    }

    /**
     * NONE thread mode: in this class it is read only from view listeners and from lifecycleScope
     * coroutines, which run on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<WeatherViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentWeatherBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The animators repeat forever, so they are cancelled before the binding is cleared. Their
     * update listeners would otherwise keep running against a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sunAnimator?.cancel()
        moonAnimator?.cancel()
        _binding = null
    }
    /**
     * Wires every listener and list first, then starts the flow collectors. Because of this order,
     * the first emitted state finds the adapters already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept in a variable so the notification-state collector can detach it and reattach the
        // same instance around programmatic isChecked changes.
        val notificationSwitchCheckListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            viewModel.onNotificationCheckedChangedByUser(isChecked)
        }

        binding.notificationSettingsSection.notificationSwitch.setOnCheckedChangeListener(notificationSwitchCheckListener)

        binding.notificationSettingsSection.dismissBtn.setOnClickListener {
            viewModel.onDismissMessage()
        }
        binding.floatingButton.setOnClickListener {
            viewModel.onNotificationButtonPressed()
        }

        // One lambda shared by three views. Each opens the weather app's package, or its store
        // page, with the fixed referrer query string.
        val openAppOrShowInGooglePlayClickListener = {
            requireContext().openAppOrStore(
                CompanyApp.KissWeather.packageName,
                "&referrer=utm_source%3Dapp%26utm_medium%3Dweatherfrag"
            )
        }
        binding.nowWithLauncherSection.nowAppLauncherBtn.setOnClickListener {
            openAppOrShowInGooglePlayClickListener()
        }

        binding.nowWithLauncherSection.nowLocationTv.setOnClickListener {
            openAppOrShowInGooglePlayClickListener()
        }

        binding.notificationSettingsSection.openAppBtn.setOnClickListener {
            openAppOrShowInGooglePlayClickListener()
        }

        // Horizontal list of per-minute rain points with the overscroll glow turned off. The item
        // width comes later, from bindMinutes.
        binding.nextRainMinutesSection.nextMinutesRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = minutesAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
        }


        binding.nextHoursSection.nextHoursRv.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.nextHoursSection.nextHoursRv.adapter = hourlyAdapter

        binding.mapSection.mapClickableView.setOnClickListener {
            viewModel.onLocationClicked()
        }

        // The cast requires the layout to hold a SupportMapFragment with id weather_map. A missing
        // fragment makes this cast throw.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.weather_map) as SupportMapFragment
        // The callback can arrive before or after the first Success state. Here it reads the
        // current state value to place the camera; if Success arrives later, the state collector
        // moves the camera instead.
        mapFragment.getMapAsync { googleMap ->

            this.googleMap = googleMap

            // The overlay is built once per map, with a timestamp fixed at the moment the map
            // became ready. It is not refreshed on later states.
            TileOverlayOptions()
                .let { overlaysOptions ->
                    val seconds = clock.currentInstant().epochSecond
                    // rounded down to a three hour step
                    val maxRoundedSeconds = seconds - (seconds % (3600L * 3))
                    // The base URL comes from a Koin property, and the !! throws when that
                    // property is not set.
                    val provider =
                        WeatherTileProvider(
                            httpClient,
                            MapLayerType.ConvectivePrecipitation,
                            maxRoundedSeconds,
                            authRepository,
                            weatherAppId,
                            getKoin().getProperty<String>("weather_base_url")!!
                        )
                    overlaysOptions.tileProvider(provider)
                    googleMap.addTileOverlay(overlaysOptions)
                }
            // Every gesture is off, so the map acts as a static preview. Taps go to
            // mapClickableView, which asks the view model to open the full map.
            googleMap.uiSettings.apply {
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isScrollGesturesEnabled = false
                isZoomGesturesEnabled = false
            }

            val weatherState = viewModel.weatherStateFlow.value
            if (weatherState is WeatherScreenState.Success) {
                moveMapCamera(weatherState.weatherData)
            }
        }

        // Seven-column vertical grid. The span lookup defers to the adapter, so a single item can
        // take more than one of the seven columns.
        binding.nextMonthSection.nextMonthRv.let { monthRecycler ->
            val monthLayoutManager = GridLayoutManager(requireContext(), 7, GridLayoutManager.VERTICAL, false)
            monthLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    monthAdapter.getSpanSize(position)
            }
            monthRecycler.layoutManager = monthLayoutManager
            monthRecycler.adapter = monthAdapter
        }

        // Horizontal list of next-day items. bindNextDays supplies the available width on each
        // update.
        val dailyRecycler = binding.nextDaysSection.nextDaysRv
        dailyRecycler.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        dailyRecycler.adapter = dailyAdapter


        // repeatOnLifecycle cancels the block when the view drops below STARTED and runs it again
        // on return. Each flow gets its own child launch, because collect suspends for good and
        // would otherwise block the collectors after it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Loading shows the placeholder; Error shows a toast and finishes the host
                    // activity. Success binds every section, moves the camera, fills the month
                    // grid, and only then schedules the placeholder to hide one second later.
                    viewModel.weatherStateFlow.collect { state ->
                        when (state) {
                            WeatherScreenState.Loading -> {
                                showLoading()
                            }

                            WeatherScreenState.Error -> {
                                showErrorAndClose()
                            }

                            is WeatherScreenState.Success -> {
                                bindWeatherData(
                                    state.weatherData,
                                    state.weatherLocationName,
                                    state.userUnits
                                )
                                bindSunAndMoon(state.sunAndMoonData, state.zoneId)
                                moveMapCamera(state.weatherData)
                                bindMonthForecastData(state.monthForecastWeatherData, state.userUnits)
                                scheduleLoadingHide()
                            }
                        }
                    }
                }
                launch {
                    // A null event, or a null result from consume, goes to the empty branch. So a
                    // delivery whose content was already taken does not start the map activity a
                    // second time.
                    viewModel.locationEventFlow.collect { event ->
                        when (val mapEvent = event?.consume()) {
                            is MapEvent.ShowExpandedMap -> {
                                // Opens the full map screen at the event's coordinates.
                                MapsHolderActivity.start(
                                    requireContext(),
                                    mapEvent.lat,
                                    mapEvent.lng
                                )
                            }

                            null -> {
                                // the event was consumed already, do nothing
                            }
                        }
                    }
                }

                launch {
                    viewModel.notificationStateFlow.collect { state ->

                        binding.notificationSettingsSection.notificationSwitch.setOnCheckedChangeListener(null)

                        when (state) {
                            // Loading leaves the switch enabled but unchecked, cancels the
                            // scheduled notification work and hides the floating button.
                            NotificationToggleState.Loading -> {
                                binding.notificationSettingsSection.notificationSwitch.isEnabled = true
                                binding.notificationSettingsSection.notificationSwitch.isChecked = false
                                WeatherNotificationWorker.cancel(requireContext())
                                binding.floatingButton.hide()
                            }

                            // Error only disables the switch. Its checked state stays as it was,
                            // and the floating button is hidden.
                            NotificationToggleState.Error -> {
                                binding.notificationSettingsSection.notificationSwitch.isEnabled = false
                                binding.floatingButton.hide()
                            }

                            // Disabled is the only state that shows the floating button. It also
                            // cancels the worker and unchecks the switch.
                            NotificationToggleState.Disabled -> {
                                binding.notificationSettingsSection.notificationSwitch.isEnabled = true
                                binding.notificationSettingsSection.notificationSwitch.isChecked = false
                                WeatherNotificationWorker.cancel(requireContext())
                                binding.floatingButton.show()
                            }

                            is NotificationToggleState.Enabled -> {
                                binding.notificationSettingsSection.notificationSwitch.isEnabled = true
                                binding.notificationSettingsSection.notificationSwitch.isChecked = true
                                WeatherNotificationWorker.enqueue(
                                    requireContext(),
                                    state.locationName
                                )
                                binding.floatingButton.hide()
                            }
                        }.exhaustive
                        // Reattached after all programmatic changes, so only later user toggles
                        // reach the view model.
                        binding.notificationSettingsSection.notificationSwitch.setOnCheckedChangeListener(
                            notificationSwitchCheckListener
                        )
                    }
                }

                launch {
                    // One-shot permission messages; consume yields each event's content once.
                    viewModel.snackbarEventFlow.collect { event ->
                        when (event?.consume()) {
                            is PermissionState.ShowPermissionNotGranted -> {
                                val view = binding.root
                                Snackbar.make(
                                    view,
                                    SharedR.string.settings_snackbar_message,
                                    Snackbar.LENGTH_LONG
                                )
                                    .setAction(SharedR.string.settings_snackbar_settings_action) {
                                        viewModel.onPermissionDenied()
                                    }
                                    .show()
                            }

                            // Explanation dialog; its OK button does nothing beyond dismissing it.
                            PermissionState.Unknown -> {
                                MaterialAlertDialogBuilder(requireContext()).setMessage(R.string.permission_explanation_dialog_message)
                                    .setPositiveButton(SharedR.string.ok) { _, _ ->
                                    }.show()
                            }

                            // Cancels any weather notification already shown before telling the
                            // user that permission was denied.
                            PermissionState.Denied -> {
                                WeatherNotificationHelper.cancelNotification(requireContext())
                                val view = binding.root
                                Snackbar.make(
                                    view,
                                    R.string.settings_snackbar_message_denied,
                                    Snackbar.LENGTH_SHORT
                                )
                                    .show()
                            }

                            // Opens the system app-details settings page for this app. The
                            // "package" scheme with the app's own package name targets that page.
                            PermissionState.Granted -> {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts(
                                    "package",
                                    requireContext().packageName, null
                                )
                                intent.data = uri
                                requireContext().startActivity(intent)
                            }

                            is PermissionState.Pending ->
                                Snackbar.make(
                                    binding.root,
                                    R.string.settings_snackbar_message_pending,
                                    Snackbar.LENGTH_SHORT
                                )
                                    .show()

                            null -> {
                                // the event was consumed already, do nothing
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * The summary text is shown only when nextDaysData and its summary are both non-null;
     * otherwise it is hidden. The adapter gets the content width minus 16 dp. For example, if 8 dp
     * is 21 px on a 1080 px layout, it gets 1080 - 42 = 1038. The width read here is the laid-out
     * one, which is 0 before the first layout pass.
     */
    private fun bindNextDays(data: WeatherData, userUnits: Units) {

        data.nextDaysData?.summary?.let {
            binding.nextDaysSection.nextDaysSummaryTv.text = WeatherDataFormatter.asIs(it)
            binding.nextDaysSection.nextDaysSummaryTv.show()
        } ?: binding.nextDaysSection.nextDaysSummaryTv.hide()

        val marginsAndPaddingTotal = requireContext().dpToPx(8f) * 2
        val containerWidth = (binding.contentLayout.width - marginsAndPaddingTotal)
        dailyAdapter.update(
            data.nextDaysData,
            data.timeZone,
            userUnits,
            containerWidth
        )
    }

    /**
     * Hands the month forecast and units straight to the grid adapter, which owns the layout of
     * the cells.
     */
    private fun bindMonthForecastData(
        data: MonthForecastWeatherData,
        userUnits: Units
    ) {
        monthAdapter.setForecast(data, userUnits)
    }


    /**
     * Sets the location name, then fills the now, minutes, today, next-hours and next-days
     * sections in that order from the same data and units.
     */
    private fun bindWeatherData(data: WeatherData, weatherLocationName: String, userUnits: Units) {
        binding.nowWithLauncherSection.nowLocationTv.text = weatherLocationName
        bindNow(data, userUnits)
        bindMinutes(data, userUnits)
        bindToday(data, userUnits)
        bindNextHours(data, userUnits)
        bindNextDays(data, userUnits)
    }

    /**
     * Same summary rule as bindNextDays, but the width removes 4 × 8 dp. With 21 px per 8 dp on a
     * 1080 px layout, the adapter gets 1080 - 84 = 996.
     */
    private fun bindNextHours(data: WeatherData, userUnits: Units) {
        data.nextHoursData?.summary?.let {
            binding.nextHoursSection.nextHoursSummaryTv.text = WeatherDataFormatter.asIs(it)
            binding.nextHoursSection.nextHoursSummaryTv.show()
        } ?: binding.nextHoursSection.nextHoursSummaryTv.hide()

        val containerWidth =
            (binding.contentLayout.width - (requireContext().dpToPx(8f).times(4)))

        hourlyAdapter.update(
            data.nextHoursData,
            data.timeZone,
            userUnits,
            containerWidth,
        )
    }

    /**
     * Centres the camera on the forecast's coordinates at zoom 7, converting them to Double for
     * LatLng. It does nothing until the map is ready.
     */
    private fun moveMapCamera(data: WeatherData) {
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(data.latitude.toDouble(), data.longitude.toDouble()),
                7f
            )
        )
    }

    /**
     * Every field reads through todayData?, so a missing today block passes null to each formatter
     * instead of throwing. Precipitation views are shown or hidden together, based only on the
     * probability check.
     */
    private fun bindToday(data: WeatherData, userUnits: Units) {
        binding.todaySection.textFirst.text = WeatherDataFormatter.asIs(data.todayData?.summary)
        binding.todaySection.iconFirst.setImageResource(
            WeatherDataFormatter.icon(
                data.todayData?.iconId
            )
        )
        binding.todaySection.textSecond.text = WeatherDataFormatter.tempFormatter(
            data.todayData?.tempMax,
            userUnits
        )
        binding.todaySection.textThird.text = WeatherDataFormatter.tempFormatter(
            data.todayData?.tempMin,
            userUnits
        )
        binding.todaySection.textFourth.text =
            WeatherDataFormatter.humidityFormatter(data.todayData?.humidity)

        binding.todaySection.textFifth.text = WeatherDataFormatter.windSpeedFormatter(
            data.todayData?.windSpeed,
            userUnits
        )

        binding.todaySection.textSeventh.text = WeatherDataFormatter.pressure(data.todayData?.pressure)

        binding.todaySection.textSixth.text = WeatherDataFormatter.windBearing(data.todayData?.windBearing)

        if (WeatherDataFormatter.shouldShowPrecipitationProbability(data.todayData?.precipProbability)) {
            binding.todaySection.iconSecond.show()
            binding.todaySection.textEighth.show()

            // Rain wins whenever it is non-null, even when it is 0.0. Snow is used only when rain
            // is null.
            val precipitationInMilli = data.todayData?.rain ?: data.todayData?.snow
            binding.todaySection.textEighth.text = WeatherDataFormatter.precipitation(
                precipitationInMilli,
                data.todayData?.precipProbability,
                userUnits
            )
        } else {
            binding.todaySection.iconSecond.hide()
            binding.todaySection.textEighth.hide()
        }
        // Sunrise and sunset come from the forecast itself and are formatted in the forecast's own
        // time zone, not in the device's zone.
        binding.todaySection.textNinth.text =
            WeatherDataFormatter.time(data.todayData?.sunriseUnixTime, data.timeZone)

        binding.todaySection.textTenth.text =
            WeatherDataFormatter.time(data.todayData?.sunsetUnixTime, data.timeZone)

        binding.todaySection.textSixth.text = WeatherDataFormatter.windBearing(data.todayData?.windBearing)
    }

    /**
     * The section is shown only if the list exists and at least one point has an intensity above
     * zero, with a null intensity counted as 0.0. For example, [null, 0.0, 0.2] shows it, and
     * [null, 0.0] hides it. The title is set in both cases.
     */
    private fun bindMinutes(data: WeatherData, userUnits: Units) {

        when {
            data.nextMinutesData?.list != null -> {
                val isRainNotZero = data.nextMinutesData!!.list!!.any { point ->
                    (point.precipIntensity ?: 0.0) > 0.0
                }

                if (isRainNotZero) {
                    binding.nextRainMinutesSection.nextMinutesTitleTv.setText(R.string.next_hour_rain)
                    binding.nextRainMinutesSection.getRoot().show()
                } else {
                    binding.nextRainMinutesSection.nextMinutesTitleTv.setText(R.string.next_hour_no_rain)
                    binding.nextRainMinutesSection.getRoot().hide()
                }
            }

            else -> {
                binding.nextRainMinutesSection.nextMinutesTitleTv.setText(R.string.next_hour_no_rain)
                binding.nextRainMinutesSection.getRoot().hide()
            }
        }

        // Indices 0, 14, 29, 44 and 59 are the 1st, 15th, 30th, 45th and 60th points. A null list,
        // or an index past the end of a shorter list, passes null to the formatter instead.
        binding.nextRainMinutesSection.minutesNowTv.text = WeatherDataFormatter.toWallClockTime(
            data.nextMinutesData?.list?.getOrNull(0)?.unixTime,
            data.timeZone,
            userUnits
        )

        binding.nextRainMinutesSection.minutes15Tv.text = WeatherDataFormatter.toWallClockTime(
            data.nextMinutesData?.list?.getOrNull(14)?.unixTime,
            data.timeZone,
            userUnits
        )

        binding.nextRainMinutesSection.minutes30Tv.text = WeatherDataFormatter.toWallClockTime(
            data.nextMinutesData?.list?.getOrNull(29)?.unixTime,
            data.timeZone,
            userUnits
        )

        binding.nextRainMinutesSection.minutes45Tv.text = WeatherDataFormatter.toWallClockTime(
            data.nextMinutesData?.list?.getOrNull(44)?.unixTime,
            data.timeZone,
            userUnits
        )

        binding.nextRainMinutesSection.minutes60Tv.text = WeatherDataFormatter.toWallClockTime(
            data.nextMinutesData?.list?.getOrNull(59)?.unixTime,
            data.timeZone,
            userUnits
        )

        // Item width is 90% of the content width less four 8 dp spacings. With 21 px per 8 dp on a
        // 1080 px layout: (1080 - 84) × 0.9 = 896.4, which becomes 896 px.
        val widthFactor = 0.9f
        val itemsOnScreen = 4
        val spacings = requireContext().dpToPx(8f) * itemsOnScreen
        val itemWidth = (binding.contentLayout.width - spacings) * widthFactor
        minutesAdapter.updateData(data.nextMinutesData, itemWidth.toInt())
    }

    /**
     * Fills the current-conditions block. A null nowData gives null to every formatter, and the
     * precipitation pair follows the same show/hide rule as the today block.
     */
    private fun bindNow(data: WeatherData, userUnits: Units) {
        binding.nowWithLauncherSection.nowSummaryTv.text = WeatherDataFormatter.asIs(data.nowData?.summary)
        binding.nowWithLauncherSection.nowTemperatureTv.text =
            WeatherDataFormatter.tempFormatter(data.nowData?.temperature, userUnits)
        binding.nowWithLauncherSection.nowFeltTemperatureTv.text =
            getString(
                R.string.feels_like,
                WeatherDataFormatter.tempFormatter(data.nowData?.feltTemperature, userUnits)
            )
        binding.nowWithLauncherSection.nowHumidityTv.text =
            WeatherDataFormatter.humidityFormatter(data.nowData?.humidity)

        binding.nowWithLauncherSection.nowWindSpeedTv.text =
            WeatherDataFormatter.windSpeedFormatter(data.nowData?.windSpeed, userUnits)

        binding.nowWithLauncherSection.nowWindBearingTv.text = WeatherDataFormatter.windBearing(
            data.nowData?.windBearing
        )

        binding.nowWithLauncherSection.nowPressureTv.text = WeatherDataFormatter.pressure(data.nowData?.pressure)

        binding.nowWithLauncherSection.nowIconIv.setImageResource(
            WeatherDataFormatter.icon(
                data.nowData?.iconId
            )
        )

        // The precipitation icon and text are shown together, with the amount picked the same way
        // as for today: rain first, snow only when rain is null.
        if (WeatherDataFormatter.shouldShowPrecipitationProbability(data.nowData?.precipProbability)) {
            // do show probability
            binding.nowWithLauncherSection.nowPrecipitationIntensistyIv.show()
            binding.nowWithLauncherSection.nowPrecipitationIntensityTv.show()

            val precipitationInMilli = data.nowData?.rain ?: data.nowData?.snow
            binding.nowWithLauncherSection.nowPrecipitationIntensityTv.text = WeatherDataFormatter.precipitation(
                precipitationInMilli,
                data.nowData?.precipProbability,
                userUnits
            )
        } else {
            // do hide probability
            binding.nowWithLauncherSection.nowPrecipitationIntensistyIv.hide()
            binding.nowWithLauncherSection.nowPrecipitationIntensityTv.hide()
        }
    }

    /**
     * Formats the eight sun rise/set times in zoneId, then the distances, day length, transits and
     * moon phase. Finally it places the sun and moon icons on their path views and restarts their
     * animations. Positions use view sizes, so they are only meaningful once the views have been
     * laid out.
     */
    private fun bindSunAndMoon(sunAndMoon: SunAndMoonData, zoneId: String) {

        binding.sunSection.sunriseTv.text = TimeFormatter.formatLocalTime(
            sunAndMoon.sunRiseUtcDate,
            zoneId
        )
        binding.sunSection.civilSunriseTv.text = TimeFormatter.formatLocalTime(
            sunAndMoon.civilSunRiseUtcDate,
            zoneId
        )
        binding.sunSection.nauticalSunriseTv.text = TimeFormatter.formatLocalTime(
            sunAndMoon.nauticalSunRiseUtcDate,
            zoneId
        )
        binding.sunSection.astronomicalSunriseTv.text = TimeFormatter.formatLocalTime(
            sunAndMoon.astronomicalSunRiseUtcDate,
            zoneId
        )

        binding.sunSection.sunsetTv.text = TimeFormatter.formatLocalTime(
            sunAndMoon.sunSetUtcDate,
            zoneId
        )

        binding.sunSection.civilSunsetTv.text = TimeFormatter.formatLocalTime(
            sunAndMoon.civilSunSetUtcDate,
            zoneId
        )

        binding.sunSection.nauticalSunsetTv.text = TimeFormatter.formatLocalTime(
            sunAndMoon.nauticalSunSetUtcDate,
            zoneId
        )

        binding.sunSection.astronomicalSunsetTv.text = TimeFormatter.formatLocalTime(
            sunAndMoon.astronomicalSunSetUtcDate,
            zoneId
        )

        val sunDistAu = sunAndMoon.sunDistAu
        // "#.###" keeps at most three decimals and drops trailing zeros. For example, 1.0167
        // prints as 1.017 and 1.0 as 1.
        binding.sunSection.sunDistanceTv.text = DecimalFormat("#.###").format(sunDistAu)

        // Day length uses the local date-times of sunrise and sunset. abs lets a sunset earlier
        // than sunrise still print as positive. Example: 06:12 to 18:47 is 755 minutes, shown as
        // 12h and 755 - 720 = 35m. The reversed order gives -755 minutes and -12 hours, which
        // still print as 12h 35m.
        val dayLength = Duration.between(
            sunAndMoon.sunRiseUtcDate.toLocalDateTime(),
            sunAndMoon.sunSetUtcDate.toLocalDateTime()
        )

        binding.sunSection.dayLengthTv.text = "${abs(dayLength.toHours())}h " +
                "${abs(dayLength.toMinutes() - (dayLength.toHours() * 60))}m"

        // Transit time followed by the maximum elevation with up to two decimals and a degree
        // sign. Moonrise, moonset and the moon transit below follow the same pattern with their
        // azimuth or elevation.
        binding.sunSection.sunTransitTv.text =
            "${TimeFormatter.formatLocalTime(sunAndMoon.sunTransit, zoneId)} (${
                DecimalFormat(
                    "#.##"
                ).format(sunAndMoon.sunMaxElevDegrees)
            }\u00B0)"

        binding.moonSection.moonriseTv.text =
            "${TimeFormatter.formatLocalTime(sunAndMoon.moonRiseUtcDate, zoneId)} (${
                DecimalFormat(
                    "#.##"
                ).format(sunAndMoon.moonRiseAzDegrees)
            }\u00B0)"
        binding.moonSection.moonsetTv.text =
            "${TimeFormatter.formatLocalTime(sunAndMoon.moonSetUtcDate, zoneId)} (${
                DecimalFormat(
                    "#.##"
                ).format(sunAndMoon.moonSetAzDegrees)
            }\u00B0)"

        binding.moonSection.moonTransitTv.text =
            "${TimeFormatter.formatLocalTime(sunAndMoon.moonTransit, zoneId)} (${
                DecimalFormat(
                    "#.##"
                ).format(sunAndMoon.moonMaxElevDegrees)
            }\u00B0)"

        // Age is printed with one decimal. The same value picks the phase image and the phase text
        // below.
        binding.moonSection.moonAgeTv.text = "${
            DecimalFormat("#.#").format(sunAndMoon.moonAgePercent)
        }%"
        binding.moonSection.moonDistanceTv.text =
            "${DecimalFormat("#.##").format(sunAndMoon.moonDistanceKm)} km"

        // Half-open bands of moon age in percent. For example, 25.0 falls in 23 to 27, the first
        // quarter, and 50.0 is full. Values of 98 or more, negatives and NaN match no band and
        // fall back to the new-moon image.
        when (sunAndMoon.moonAgePercent) {
            in (0.0..<2.0) -> {
                binding.moonSection.moonPhaseIv.setImageResource(R.drawable.moon_new)
            }

            in (2.0..<23.0) -> {
                binding.moonSection.moonPhaseIv.setImageResource(R.drawable.moon_waxing_crescent)
            }

            in (23.0..<27.0) -> {
                binding.moonSection.moonPhaseIv.setImageResource(R.drawable.moon_first_quarter)
            }

            in (27.0..<48.0) -> {
                binding.moonSection.moonPhaseIv.setImageResource(R.drawable.moon_waxing_gibbous)
            }

            in (48.0..<52.0) -> {
                binding.moonSection.moonPhaseIv.setImageResource(R.drawable.moon_full)
            }

            in (52.0..<73.0) -> {
                binding.moonSection.moonPhaseIv.setImageResource(R.drawable.moon_waning_gibbous)
            }

            in (73.0..<77.0) -> {
                binding.moonSection.moonPhaseIv.setImageResource(R.drawable.moon_last_quarter)
            }

            in (77.0..<98.0) -> {
                binding.moonSection.moonPhaseIv.setImageResource(R.drawable.moon_waning_crescent)
            }

            else -> {
                binding.moonSection.moonPhaseIv.setImageResource(R.drawable.moon_new)
            }
        }

        // These bands must stay identical to the image bands above, or the label and the picture
        // will name different phases.
        when (sunAndMoon.moonAgePercent) {
            in (0.0..<2.0) -> {
                binding.moonSection.moonPhaseTv.text = getString(R.string.moon_phase_new)
            }

            in (2.0..<23.0) -> {
                binding.moonSection.moonPhaseTv.text = getString(R.string.moon_phase_waxing_crescent)
            }

            in (23.0..<27.0) -> {
                binding.moonSection.moonPhaseTv.text = getString(R.string.moon_phase_first_quarter)
            }

            in (27.0..<48.0) -> {
                binding.moonSection.moonPhaseTv.text = getString(R.string.moon_phase_waxing_gibbous)
            }

            in (48.0..<52.0) -> {
                binding.moonSection.moonPhaseTv.text = getString(R.string.moon_phase_full)
            }

            in (52.0..<73.0) -> {
                binding.moonSection.moonPhaseTv.text = getString(R.string.moon_phase_waning_gibbous)
            }

            in (73.0..<77.0) -> {
                binding.moonSection.moonPhaseTv.text = getString(R.string.moon_phase_last_quarter)
            }

            in (77.0..<98.0) -> {
                binding.moonSection.moonPhaseTv.text = getString(R.string.moon_phase_waning_crescent)
            }

            else -> {
                binding.moonSection.moonPhaseTv.text = getString(R.string.moon_phase_new)
            }
        }

        // The phase point gives fractions of the path view's width and height. Subtracting half
        // the icon size centres the icon on that spot. Example: path width 600 and fraction 0.25
        // give 150, so a 48 px icon sits at pathX + 126.
        if (sunAndMoon.isSunUp(sunAndMoon.utcDateTime)) {
            binding.sunSection.sunIv.show()
            val point = sunAndMoon.sunPhasePoint()
            val sunWide = binding.sunSection.sunPathView.width.toFloat() * point.first.toFloat()
            val sunHigh = binding.sunSection.sunPathView.height.toFloat() * point.second.toFloat()
            binding.sunSection.sunIv.x =
                binding.sunSection.sunPathView.x + sunWide - (binding.sunSection.sunIv.width / 2)
            binding.sunSection.sunIv.y =
                binding.sunSection.sunPathView.y + sunHigh - (binding.sunSection.sunIv.height / 2)

            // Cancelled first, because every Success state rebinds, and without this each rebind
            // would add one more endless animator.
            sunAnimator?.cancel()
            // One linear full turn every 30 s, repeated forever. The listener goes through
            // _binding?, so it does nothing once the view has been destroyed.
            val animator = ValueAnimator.ofFloat(0f, 360f).apply {
                duration = 30000 // 30 seconds for a full rotation
                addUpdateListener { valueAnimator ->
                    _binding?.sunSection?.sunIv?.rotation = valueAnimator.animatedValue as Float
                }
                interpolator = LinearInterpolator() // For constant speed
                repeatCount = ValueAnimator.INFINITE // Repeat indefinitely
            }
            animator.start()
            sunAnimator = animator
        } else {
            // When the sun is down, only the icon is hidden; any animator from an earlier bind is
            // not touched here.
            binding.sunSection.sunIv.hide()
        }

        if (sunAndMoon.isMoonUp(sunAndMoon.utcDateTime)) {
            binding.moonSection.moonIv.show()
            // Positioned the same way as the sun, with the phase point scaled to the moon path
            // view and the icon centred on it.
            val point = sunAndMoon.moonPhasePoint()
            val moonWide = binding.moonSection.moonPathView.width.toFloat() * point.first.toFloat()
            val moonHigh = binding.moonSection.moonPathView.height.toFloat() * point.second.toFloat()
            binding.moonSection.moonIv.x =
                binding.moonSection.moonPathView.x + moonWide - (binding.moonSection.moonIv.width / 2)
            binding.moonSection.moonIv.y =
                binding.moonSection.moonPathView.y + moonHigh - (binding.moonSection.moonIv.height / 2)

            moonAnimator?.cancel()
            // The base y is captured after positioning, and the bob is added to it rather than to
            // the current y. Offset is 2 dp × sin(angle): +2 dp at 90°, back to 0 at 180° and -2
            // dp at 270°, over a 5 s cycle.
            val moonStartY = binding.moonSection.moonIv.y
            val animator = ValueAnimator.ofFloat(0f, 360f).apply {
                duration = 5000 // 5 seconds for a full up and down cycle
                addUpdateListener { valueAnimator ->
                    _binding?.moonSection?.moonIv?.let { moonIv ->
                        // Calculate the angle in radians
                        val angleInRadians =
                            Math.toRadians((valueAnimator.animatedValue as Float).toDouble())
                        // Calculate the offset
                        val offset =
                            requireContext().dpToPx(2f).toFloat() * sin(angleInRadians).toFloat()
                        // Update the y property of the ImageView
                        moonIv.y = moonStartY + offset
                    }
                }
                interpolator = LinearInterpolator() // For constant speed
                repeatCount = ValueAnimator.INFINITE // Repeat indefinitely
            }
            animator.start()
            moonAnimator = animator
        } else {
            binding.moonSection.moonIv.hide()
        }
    }

    /**
     * Shows a short error toast, then finishes the host activity 500 ms later through a runnable
     * posted on the placeholder view. activity?. skips the finish if the fragment is no longer
     * attached.
     */
    private fun showErrorAndClose() {
        Toast.makeText(
            context,
            SharedR.string.error_occurred,
            Toast.LENGTH_SHORT
        ).show()
        binding.placeholder.postDelayed({ activity?.finish() }, 500)
    }

    /**
     * Hides the loading views one second after a Success state is bound. The hide goes through
     * _binding?, because the view may be destroyed before the delay runs out.
     */
    private fun scheduleLoadingHide() {
        binding.placeholder.postDelayed({
            hideLoadingView()
        }, 1000)
    }

    /**
     * Shows both the placeholder and the progress bar; they stay visible until a later Success
     * schedules the hide.
     */
    private fun showLoading() {
        binding.placeholder.show()
        binding.progressBar.show()
    }

    private fun hideLoadingView() {
        _binding?.placeholder?.hide()
        _binding?.progressBar?.hide()
    }

    /**
     * Creates the fragment with no arguments; everything it shows comes from the view model and
     * Koin.
     */
    companion object {
        fun newInstance() = WeatherFragment()
    }

}
