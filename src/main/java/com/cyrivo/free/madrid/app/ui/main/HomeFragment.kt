/*
 * Builds the home screen: it inflates a view binding, wires seven image buttons to transport
 * section screens, animates those buttons in, fills a weather widget from a view model, and shows
 * an animated gas-stations tag. The binding is valid only between onCreateView and onDestroyView,
 * so every view access must fall inside that window. Each section button first runs the injected
 * rating request in a coroutine and only then starts its activity and logs an analytics event. The
 * weather widget controller is bound before the view model is observed, and incoming Loading or
 * Success states are forwarded to it.
 */
package com.cyrivo.free.madrid.app.ui.main

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torravel.quavira.lib.ui.QuaviRaActivity
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.R
import com.torravel.weathersubmodule.domain.entities.Units
import com.torravel.weathersubmodule.lib.ui.WeatherHolderActivity
import com.alrofen.transit.bike.lib.ui.BikeSectionActivity
import com.alrofen.transit.lorlazo.lib.ui.LorlazoSectionActivity
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.cyrivo.free.madrid.R as AppR
import com.cyrivo.free.madrid.app.ui.activities.card.CardActivity3
import com.cyrivo.free.madrid.app.ui.activities.parking.ParkingSectionActivity
import com.cyrivo.free.madrid.app.ui.busemt.BusEmtSectionActivity
import com.cyrivo.free.madrid.app.ui.buscrtm.BusCrtmSectionActivity
import com.cyrivo.free.madrid.app.ui.metrocrtm.MetroCrtmSectionActivity
import com.cyrivo.free.madrid.databinding.FragmentHomeBinding
import app.analytics.Analytics
import app.gasstations.GasStationsSheet
import app.ui.extensions.alphaAnimator
import app.ui.extensions.animateIn
import app.ui.extensions.checkNotificationPermission
import app.ui.extensions.isPackageInstalled
import app.ui.extensions.openApp
import app.ui.extensions.prepareForAnimation
import app.ui.extensions.rotationAnimator
import app.ui.extensions.translationAnimator
import app.weather.forecast.WeatherWidgetController
import app.weather.viewmodel.WeatherMiniWidgetViewModel
import app.weather.viewmodel.WeatherMiniWidgetViewModel.WidgetState
import timing.contracts.SuspendAction
import settings.AppSettings
import datasources.MultiPlannerFlags
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A fragment that displays the home screen of the application.
 *
 * This fragment contains the main user interface elements, including the transport section
 * buttons, the weather widget and the gas stations tag.
 * It handles user interactions with various UI components and observes data from the [WeatherMiniWidgetViewModel].
 */
class HomeFragment : Fragment() {
    /**
     * Created once per fragment instance, so it outlives each view; onViewCreated binds it again
     * to every newly inflated widget.
     */
    private val weatherWidgetPresenter: WeatherWidgetController = WeatherWidgetController()
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep a destroyed
     * view hierarchy alive.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read while _binding is null, for example from code that runs after onDestroyView.
     */
    private val binding get() = _binding!!

    private val homeViewModel: WeatherMiniWidgetViewModel by viewModel()
    private val featureFlags: MultiPlannerFlags by inject()
    private val appSettings: AppSettings by inject()
    /**
     * Suspended on before every section launch; see executeBlockWithRatingRequest.
     */
    private val ratingRequester: SuspendAction by inject()

    /**
     * Starts entrance animations for the section buttons on the home screen.
     */
    private fun startEntranceAnimations() {
        // Timings in milliseconds: rotation runs 1200, translation 1200 - 200 = 1000, alpha 200,
        // and the whole set waits 200 before starting, so translation ends at 1200 and rotation at
        // 1400 after start() is called.
        val animDuration = 1200
        val animStartOffset = 200
        val emtBt = binding.background
        val interBt = binding.imageView3
        val lorlazoBt = binding.imgNewInstallPlugin
        val metroBt = binding.imgTitleDefecto
        val bicimadBt = binding.ivGpsOff
        val ttpBt = binding.navigationMenuDefecto
        val parkingBt = binding.navigationMenuDetectGps

        binding.background.setImageResource(AppR.drawable.home_emt)
        binding.imageView3.setImageResource(AppR.drawable.home_inter)
        binding.imgNewInstallPlugin.setImageResource(AppR.drawable.home_lorlazo)
        binding.imgTitleDefecto.setImageResource(AppR.drawable.home_metro)
        binding.ivGpsOff.setImageResource(AppR.drawable.home_bicimad)
        binding.navigationMenuDefecto.setImageResource(AppR.drawable.home_ttp)
        binding.navigationMenuDetectGps.setImageResource(AppR.drawable.home_parking)

        // The third argument grows by about 360/7 per button (51, 103, 154, 206, 257, 308, 360),
        // so each of the seven buttons gets a distinct value.
        val emtRotationAnimator = emtBt.rotationAnimator(animDuration.toLong(), 0, 154)
        val interRotationAnimator = interBt.rotationAnimator(animDuration.toLong(), 0, 103)
        val cercaRotationAnimator = lorlazoBt.rotationAnimator(animDuration.toLong(), 0, 206)
        val metroRotationAnimator = metroBt.rotationAnimator(animDuration.toLong(), 0, 51)
        val bikeRotationAnimator = bicimadBt.rotationAnimator(animDuration.toLong(), 0, 257)
        val ttpRotationAnimator = ttpBt.rotationAnimator(animDuration.toLong(), 0, 360)
        val parkingRotationAnimator = parkingBt.rotationAnimator(animDuration.toLong(), 0, 308)

        // Uses animDuration - animStartOffset, 1000 ms here, so translation finishes before
        // rotation does.
        val emtTranslationAnimator =
            emtBt.translationAnimator((animDuration - animStartOffset).toLong(), 0, 120, requireContext())
        val interTranslationAnimator =
            interBt.translationAnimator((animDuration - animStartOffset).toLong(), 0, 120, requireContext())
        val cercaTranslationAnimator =
            lorlazoBt.translationAnimator((animDuration - animStartOffset).toLong(), 0, 120, requireContext())
        val metroTranslationAnimator =
            metroBt.translationAnimator((animDuration - animStartOffset).toLong(), 0, 120, requireContext())
        val bikeTranslationAnimator =
            bicimadBt.translationAnimator((animDuration - animStartOffset).toLong(), 0, 120, requireContext())
        val ttpTranslationAnimator =
            ttpBt.translationAnimator((animDuration - animStartOffset).toLong(), 0, 120, requireContext())
        val parkingTranslationAnimator =
            parkingBt.translationAnimator((animDuration - animStartOffset).toLong(), 0, 120, requireContext())

        val emtAlphaAnimator = emtBt.alphaAnimator(200.toLong())
        val interAlphaAnimator = interBt.alphaAnimator(200.toLong())
        val lorlazoAlphaAnimator = lorlazoBt.alphaAnimator(200.toLong())
        val metroAlphaAnimator = metroBt.alphaAnimator(200.toLong())
        val bicimadAlphaAnimator = bicimadBt.alphaAnimator(200.toLong())
        val ttpsAlphaAnimator = ttpBt.alphaAnimator(200.toLong())
        val tusAlphaAnimator = parkingBt.alphaAnimator(200.toLong())
        // Every animator is joined with with() on the first one, so all 21 animators (seven
        // buttons times three kinds) start together rather than in sequence.
        val animatorSet = AnimatorSet()
        animatorSet.play(emtRotationAnimator).with(interRotationAnimator).with(cercaRotationAnimator).with(metroRotationAnimator)
            .with(bikeRotationAnimator).with(ttpRotationAnimator).with(parkingRotationAnimator).with(emtTranslationAnimator).with(
                interTranslationAnimator
            ).with(cercaTranslationAnimator).with(metroTranslationAnimator).with(bikeTranslationAnimator).with(ttpTranslationAnimator).with(
                parkingTranslationAnimator
            ).with(emtAlphaAnimator).with(interAlphaAnimator).with(lorlazoAlphaAnimator).with(metroAlphaAnimator).with(
                bicimadAlphaAnimator
            ).with(ttpsAlphaAnimator).with(tusAlphaAnimator)

        // Delays the entire set; individual animators carry no delay of their own.
        animatorSet.startDelay = animStartOffset.toLong()
        animatorSet.start()
    }

    /**
     * Runs in lifecycleScope: block runs only after ratingRequester.run() returns. If the
     * lifecycle is destroyed while it is suspended, or run() throws, block never runs. Blocks call
     * requireContext(), which throws if the fragment has been detached by then.
     */
    private fun executeBlockWithRatingRequest(block: () -> Unit) {
        lifecycleScope.launch {
            ratingRequester.run()
            block()
        }
    }

    private fun openQuaviRa(it: View) {
        QuaviRaActivity.start(requireContext())
    }

    /**
     * Opens the external gas-stations app when its package is installed; otherwise it shows the
     * bottom sheet on the child fragment manager under a fixed tag. Unlike the section buttons, it
     * does not wait for the rating request. The event is logged in both branches.
     */
    private fun openGasStations(view: View) {
        val app = CompanyApp.SpainGasStations
        if (isPackageInstalled(requireContext(), app.packageName)) {
            requireContext().openApp(app.packageName)
        } else {
            GasStationsSheet.newInstance().show(
                childFragmentManager,
                "GasStationsAppBottomSheetDialogFragment"
            )
        }
        Analytics.logEvent("SECTION_GAS")
    }
    /**
     * Like the other section openers, it starts the activity and then logs its event inside the
     * deferred block, so neither happens unless the rating request completes.
     */
    private fun openEmtSection(view: View) {
        executeBlockWithRatingRequest {
            BusEmtSectionActivity.start(requireContext())
            Analytics.logEvent("section_emt")
        }
    }

    private fun openCrtmSection(view: View) {
        executeBlockWithRatingRequest {
            BusCrtmSectionActivity.start(requireContext())
            Analytics.logEvent("section_inter")
        }
    }

    private fun openLorlazoSection(view: View) {
        executeBlockWithRatingRequest {
            LorlazoSectionActivity.start(requireContext())
            // The event name stays as written, and it differs from the method name.
            Analytics.logEvent("section_cerca")
        }
    }

    private fun openMetroSection(view: View) {
        executeBlockWithRatingRequest {
            MetroCrtmSectionActivity.start(requireContext())
            Analytics.logEvent("section_metro")
        }
    }

    private fun openBikeSection(view: View) {
        executeBlockWithRatingRequest {
            BikeSectionActivity.start(requireContext())
            Analytics.logEvent("section_bike")
        }
    }

    private fun openTtpSection(view: View) {
        executeBlockWithRatingRequest {
            // The TTP button opens CardActivity3.
            CardActivity3.start(requireContext())
            Analytics.logEvent("section_ttp")
        }
    }

    private fun openParkingSection(view: View) {
        executeBlockWithRatingRequest {
            ParkingSectionActivity.start(requireContext())
            Analytics.logEvent("section_parking")
        }
    }

    /**
     * Loading shows placeholders, and Success binds its data together with the user's units. Any
     * other state is ignored, leaving the widget showing whatever it last displayed.
     */
    private fun handleHomeState(widgetState: WidgetState) {
        if (widgetState == WidgetState.Loading) {
            showWeatherPlaceholder()
        } else if (widgetState is WidgetState.Success) {
            showWeather(widgetState.weatherData, widgetState.userUnits)
        }
    }

    /**
     * Must run before showWeather or showWeatherPlaceholder so the controller holds the current
     * widget view; onViewCreated calls it before starting to observe.
     */
    fun bindWeatherWidget(weatherWidget: ConstraintLayout, onClick: () -> Unit) {
        weatherWidgetPresenter.bind(weatherWidget, onClick)
    }

    fun showWeather(weatherData: WeatherData, userUnits: Units) {
        weatherWidgetPresenter.bindWeather(weatherData, userUnits)
    }

    fun showWeatherPlaceholder() {
        weatherWidgetPresenter.showPlaceholders()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws until the next onCreateView.
        _binding = null
    }
    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been
     * restored into the view. This is where views should be initialized and bound to properties.
     * Sets up the toolbar, buttons, and observes ViewModel states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarDefecto)
        // The support action bar may be null, hence the safe call before setting the title.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.setTitle(AppR.string.home_title)

        // The flag decides both visibility and whether a click listener is attached; when hidden,
        // the button gets no listener.
        if (featureFlags.isQuaviraEnabled()) {
            binding.buttonInstallPlugin.visibility = View.VISIBLE
            binding.buttonInstallPlugin.setOnClickListener { openQuaviRa(it) }
        }else
            binding.buttonInstallPlugin.visibility = View.GONE

        // The binding names do not match the sections: background opens EMT, imageView3 opens CRTM
        // buses, and so on, matching the drawables set in startEntranceAnimations.
        binding.background.setOnClickListener {
            openEmtSection(it)
        }
        binding.imageView3.setOnClickListener {
            openCrtmSection(it)
        }
        binding.imgNewInstallPlugin.setOnClickListener {
            openLorlazoSection(it)
        }
        binding.imgTitleDefecto.setOnClickListener {
            openMetroSection(it)
        }
        binding.ivGpsOff.setOnClickListener {
            openBikeSection(it)
        }
        binding.navigationMenuDefecto.setOnClickListener {
            openTtpSection(it)
        }
        binding.navigationMenuDetectGps.setOnClickListener {
            openParkingSection(it)
        }
        // Runs on every view creation, including after returning from the back stack, because
        // views are rebuilt each time.
        startEntranceAnimations()

        // Looked up by id from the weather module's R rather than through the generated binding.
        val weatherWidget: ConstraintLayout = binding.root.findViewById(R.id.weather_widget)
        bindWeatherWidget(weatherWidget) {
            WeatherHolderActivity.start(requireContext())
        }
        // Scoped to viewLifecycleOwner so the observer is removed when the view is destroyed,
        // before _binding is cleared.
        homeViewModel.state.observe(viewLifecycleOwner) {
            handleHomeState(it)
        }

        val gasTagIv = binding.toolbarNewAdd
        // prepareForAnimation is called before animateIn so the tag starts from its pre-animation
        // state; the entrance runs for 800 ms.
        gasTagIv.prepareForAnimation()
        gasTagIv.animateIn(animDuration = 800)

        gasTagIv.setOnClickListener {
            openGasStations(it)
        }

        // Runs at the end of every onViewCreated, after the UI is fully set up.
        requireContext().checkNotificationPermission()
    }

    /**
     * A factory companion object to create instances of [HomeFragment].
     */
    companion object {
        /**
         * Takes no arguments; the fragment reads everything it needs from injected dependencies
         * and its view model.
         */
        fun newInstance() = HomeFragment()
    }
}
