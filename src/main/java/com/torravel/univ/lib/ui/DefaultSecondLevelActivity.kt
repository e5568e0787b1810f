/*
 * Hosts one of three screens (stop route times, trip posters, trip shapes) as a fragment inside a
 * single activity. The companion starters put a screen-type key, a theme resource id and the route
 * or stop data into Intent extras. onCreate applies the theme, reads the extras and asks
 * RouteActionsViewModel for the matching action. Every action, including those triggered later by
 * the hosted fragments' listener callbacks, comes back through the view model's actions observer
 * and is turned into a tagged fragment in the container.
 */
package com.torravel.univ.lib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torravel.univ.R
import com.torravel.univ.databinding.ActivityDefaultSecondLevelBinding
import com.torravel.univ.domain.entities.CodedType
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.lib.ui.stoproutestimes.SollaViaTimesFragment
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.favorites.RouteActionsViewModel
import lannezo.LanneZoFragment
import route.stops.RouteTripShapesFragment
import app.transit.TransitConfigSource

class DefaultSecondLevelActivity : SimpleAdsActivity(),
    LanneZoFragment.LanneZoFragmentListener,
    RouteTripShapesFragment.RouteTripShapesListener{
    private lateinit var binding: ActivityDefaultSecondLevelBinding

    private val routeActionsViewModel: RouteActionsViewModel by viewModel()

    /**
     * Used only to look up the map overlay centre and zoom for the trip-shapes screen.
     */
    private val dataViewModel by inject<TransitConfigSource>()

    override fun getPresenter(): BasePresenter? = null


    companion object {


        /**
         * The route id travels as its agencyAndIdString and is rebuilt with
         * UnivAgencyAndId(String) in onCreate; route_type holds the raw type code, which onCreate
         * reads with -1 as the default.
         */
        fun startRouteTripShapes(
            context: Context,
            soleColorThemeId: Int,
            routeId: UnivAgencyAndId,
            routeType: Int
        ) {
            val intent = Intent(context, DefaultSecondLevelActivity::class.java)
            intent.putExtra("second_level_type", SecondLevelType.RouteShapesType.name)
            intent.putExtra("route_id", routeId.agencyAndIdString)
            intent.putExtra("route_type", routeType)
            intent.putExtra("theme_res_id", soleColorThemeId)

            context.startActivity(intent)
        }

        /**
         * Puts the same extras as startRouteTripShapes; only the second_level_type value differs,
         * so onCreate sends this one to showTripPosters.
         */
        fun startLanneZo(
            context: Context,
            soleColorThemeId: Int,
            routeId: UnivAgencyAndId,
            routeType: Int
        ) {
            val intent = Intent(context, DefaultSecondLevelActivity::class.java)
            intent.putExtra("second_level_type", SecondLevelType.RoutePostersType.name)
            intent.putExtra("route_id", routeId.agencyAndIdString)
            intent.putExtra("route_type", routeType)
            intent.putExtra("theme_res_id", soleColorThemeId)
            context.startActivity(intent)
        }

        /**
         * The stop is serialized to JSON with Moshi's reflective Kotlin adapter, and onCreate
         * parses it with an identically built adapter, so UnivUiStop must survive a JSON round
         * trip.
         */
        fun startStopRouteTimes(context: Context, soleColorThemeId: Int, uiStop: UnivUiStop) {
            val intent = Intent(context, DefaultSecondLevelActivity::class.java)
            intent.putExtra("second_level_type", SecondLevelType.StopRouteTimesType.name)
            intent.putExtra("theme_res_id", soleColorThemeId)
            intent.putExtra(
                "ui_stop_json",
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(UnivUiStop::class.java).toJson(uiStop)
            )
            context.startActivity(intent)
        }
    }

    /**
     * Only the trip-shapes case needs extra data: the overlay is looked up by the route's agency
     * plus type code, and its centre coordinates are narrowed with toFloat for the fragment
     * arguments.
     */
    private fun createFragment(action: RouteActionsViewModel.Action): Fragment {
        return when (action) {
            is RouteActionsViewModel.Action.ShowStopRouteTimes -> {
                SollaViaTimesFragment.newInstance(action.uiStop)
            }
            is RouteActionsViewModel.Action.ShowTripPosters -> {
                LanneZoFragment.newInstance(action.routeId, action.routeType)
            }
            is RouteActionsViewModel.Action.ShowTripShapes -> {

                val mapOverlay = dataViewModel.getMapOverlay(UnivAgencyAndType(action.routeId.agency, action.routeType.typeCode))
                RouteTripShapesFragment.newInstance(
                    action.routeId, action.routeType,
                    mapOverlay.center.lat.toFloat(), mapOverlay.center.lng.toFloat(),
                    mapOverlay.zoom
                )
            }
        }
    }

    /**
     * There is one fixed tag per action kind, so a later action of the same kind finds the
     * fragment created earlier, even if its route or stop differs.
     */
    private fun getFragmentTag(action: RouteActionsViewModel.Action): String {
        return when (action) {
            is RouteActionsViewModel.Action.ShowStopRouteTimes -> {
                "ShowStopRouteTimesTag"
            }
            is RouteActionsViewModel.Action.ShowTripPosters -> {
                "ShowLanneZoTag"
            }
            is RouteActionsViewModel.Action.ShowTripShapes -> {
                "ShowRouteTripShapesTag"
            }
        }
    }

    private fun showFragment(action: RouteActionsViewModel.Action) {
        // If a fragment with this tag is still held by the manager, it is put back instead of a
        // new one. A repeated action of the same kind therefore keeps that fragment's original
        // arguments.
        val currentFragment = supportFragmentManager.findFragmentByTag(getFragmentTag(action))
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            if (currentFragment == null) {
                replace(
                    R.id.fragmentContainer,
                    createFragment(action),
                    getFragmentTag(action)
                )
            } else {
                replace(
                    R.id.fragmentContainer,
                    currentFragment,
                    getFragmentTag(action)
                )
            }
            // No back-stack entry is added, so Back leaves the activity instead of returning to
            // the previous fragment.
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate and the layout inflation, so the inflated views
        // use it; a missing extra passes 0.
        this.setTheme(intent.getIntExtra("theme_res_id", 0))

        super.onCreate(savedInstanceState)

        binding = ActivityDefaultSecondLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or unrecognized type matches none of the branches, so no action is requested
        // here.
        val secondLevelType = intent.getStringExtra("second_level_type")
        if (secondLevelType == SecondLevelType.StopRouteTimesType.name) {
            // The stop-times starter always puts this JSON; an intent without it, or JSON that
            // parses to null, throws at the !! operators.
            val uiStopStr = intent.getStringExtra("ui_stop_json")!!
            val uiStop2 = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(UnivUiStop::class.java).fromJson(uiStopStr)!!
            routeActionsViewModel.showStopRouteTimes(uiStop2)
        } else if (secondLevelType == SecondLevelType.RouteShapesType.name) {
            val compRouteIdStr = intent.getStringExtra("route_id")!!
            routeActionsViewModel.showTripShapes(
                UnivAgencyAndId(compRouteIdStr),
                CodedType.fromCode(intent.getIntExtra("route_type", -1))
            )
        } else if (secondLevelType == SecondLevelType.RoutePostersType.name) {
            val compRouteIdStr = intent.getStringExtra("route_id")!!
            routeActionsViewModel.showTripPosters(
                UnivAgencyAndId(compRouteIdStr),
                CodedType.fromCode(intent.getIntExtra("route_type", -1))
            )
        }

        // Actions requested above and from the listener callbacks below all reach showFragment
        // only through this observer.
        routeActionsViewModel.actions.observe(this) {
            showFragment(it)
        }
    }

    /**
     * Selecting a route in the posters list opens that route's posters screen, replacing the
     * current fragment.
     */
    override fun onRouteSelected(composedRouteId: UnivAgencyAndId, type: CodedType) {
        routeActionsViewModel.showTripPosters(composedRouteId, type)
    }

    override fun onStopSelected(uiStop: UnivUiStop) {
        routeActionsViewModel.showStopRouteTimes(uiStop)
    }

    override fun onNavigateToShapes(composedRouteId: UnivAgencyAndId, type: CodedType) {
        routeActionsViewModel.showTripShapes(composedRouteId, type)
    }

    /**
     * These name strings are what the starters write to second_level_type and what onCreate
     * compares against, so both sides must use the same constants.
     */
    sealed class SecondLevelType(val name: String){
        object StopRouteTimesType: SecondLevelType("stop_route_times")
        object RoutePostersType: SecondLevelType("route_trip_poster")
        object RouteShapesType: SecondLevelType("route_trip_shape")
    }
}
