/*
 * Supplies the transit configuration: four agency/type keys, a prebuilt FavoriteState for each,
 * and the Europe/Madrid time zone. Callers take the keys from getConfigs and pass each one to
 * getMapOverlay, which looks up its FavoriteState in CONFIGS_BY_AGENCY. All configs and mapper
 * objects live in the companion, so every instance shares them and holds no state of its own. The
 * mapper objects are passed into the FavoriteState constructors to turn a route or stop into a
 * color string or an IconConfig.
 */
package com.cyrivo.free.madrid.app.dependencies

import app.transit.TransitConfigSource
import com.torravel.univ.domain.entities.CodedType
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.cyrivo.free.madrid.R
import app.transit.model.ColorUtils
import app.transit.model.FavoriteState
import app.transit.model.IconConfig
import java.time.ZoneId

class AppDependencies : TransitConfigSource {
    /**
     * Companion properties initialize top to bottom. The FavoriteState values must stay below the
     * agency constants and MADRID_CENTER, because the getters they call would return null before
     * those fields are set.
     */
    companion object {
        /**
         * All three CRTM keys share the code "CRTM" and differ only by CodedType, so each one
         * selects its own config.
         */
        private val CRTM_AGENCY: UnivAgencyAndType =
            UnivAgencyAndType("CRTM", CodedType.Bus)
        private val CRTM_AGENCY_TWO: UnivAgencyAndType =
            UnivAgencyAndType("CRTM", CodedType.Subway)
        private val CRTM_AGENCY_THREE: UnivAgencyAndType =
            UnivAgencyAndType("CRTM", CodedType.Tram)

        private val MADRID_CENTER: GeoPoint = GeoPoint(40.418889, -3.691944)
        private val EMT_AGENCY = UnivAgencyAndType("EMT", CodedType.Bus)

        val emtAgency: UnivAgencyAndType
            get() = EMT_AGENCY
        val crtmAgency: UnivAgencyAndType
            get() = CRTM_AGENCY
        val crtmAgencyTwo: UnivAgencyAndType
            get() = CRTM_AGENCY_TWO
        val crtmAgencyThree: UnivAgencyAndType
            get() = CRTM_AGENCY_THREE
        val madridCenter: GeoPoint
            get() = MADRID_CENTER
        /**
         * This is the Subway config. The Tram config below passes the same arguments except for
         * the agency and the three mapper objects.
         */
        private val METRO_CRTM_CONFIG: FavoriteState = FavoriteState(
            crtmAgencyTwo,
            "metroContainer",
            "",
            "metroCrtmRealTimes",
            R.style.MetroTheme,
            madridCenter,
            14.0f,
            null,
            false,
            true,
            false,
            true,
            false,
            R.drawable.ic_metro,
            true,
            false,
            RouteColorMapper,
            RouteMarkerMapper,
            StopMarkerMapper
        )
        private val METRO_CRTM_CONFIG_TWO: FavoriteState = FavoriteState(
            crtmAgencyThree,
            "metroContainer",
            "",
            "metroCrtmRealTimes",
            R.style.MetroTheme,
            madridCenter,
            14.0f,
            null,
            false,
            true,
            false,
            true,
            false,
            R.drawable.ic_metro,
            true,
            false,
            RouteNameMapper,
            RouteMarkerMapper2,
            StopMarkerMapper2
        )
        /**
         * The bus config passes null for the first two mapper slots and supplies only a stop
         * mapper. Its first and third booleans are true, unlike in the metro configs.
         */
        private val CRTM_CONFIG: FavoriteState =
            FavoriteState(
                crtmAgency,
                "crtmContainer",
                "crtmScheduledTimes",
                "crtmRealTimes",
                R.style.CrtmTheme,
                madridCenter,
                14.0f,
                null,
                true,
                true,
                true,
                true,
                false,
                R.drawable.ic_crtm,
                true,
                false,
                null,
                null,
                StopStyleMapper
            )
        /**
         * Takes the same flags as the CRTM bus config, but fills all three mapper slots.
         */
        private val EMT_CONFIG: FavoriteState =
            FavoriteState(
                emtAgency,
                "container",
                "emtScheduledTimes",
                "emtRealTimes2",
                R.style.EmtTheme,
                madridCenter,
                14.0f,
                null,
                true,
                true,
                true,
                true,
                false,
                R.drawable.ic_emt,
                true,
                false,
                RouteTextColorMapper,
                RouteStyleMapper,
                StopStyleMapper2
            )
        /**
         * Keys come from each config's type property rather than from the agency constants. If two
         * configs had equal types, mapOf would keep only the last one.
         */
        private val CONFIGS_BY_AGENCY: Map<UnivAgencyAndType, FavoriteState> =
            mapOf(
                EMT_CONFIG.type to EMT_CONFIG,
                CRTM_CONFIG.type to CRTM_CONFIG,
                METRO_CRTM_CONFIG.type to METRO_CRTM_CONFIG,
                METRO_CRTM_CONFIG_TWO.type to METRO_CRTM_CONFIG_TWO
            )
    }

    /**
     * Each key returned here needs an entry in CONFIGS_BY_AGENCY, or getMapOverlay throws for it.
     */
    override fun getConfigs(): List<UnivAgencyAndType> {
        return listOf<UnivAgencyAndType>(EMT_AGENCY, CRTM_AGENCY, CRTM_AGENCY_TWO, CRTM_AGENCY_THREE)
    }

    /**
     * Throws instead of returning null. For example, UnivAgencyAndType("EMT", CodedType.Subway)
     * has no entry and ends in IllegalArgumentException.
     */
    override fun getMapOverlay(configuration: UnivAgencyAndType): FavoriteState {
        val config = CONFIGS_BY_AGENCY[configuration]
        if (config != null) {
            return config
        }

        throw IllegalArgumentException("Unknown configuration: " + configuration)
    }

    override fun getTimeZone(): ZoneId {
        return ZoneId.of("Europe/Madrid")
    }

    /**
     * Picks the icon from the stop's config type and puts the same fixed hex string in the last
     * slot for every stop.
     */
    private object StopStyleMapper : (UnivUiStop) -> IconConfig {
        override fun invoke(univUiStop: UnivUiStop): IconConfig {
            return IconConfig(
                null,
                null,
                ColorUtils.iconFor(univUiStop.config.type),
                null,
                null,
                "4caf50"
            )
        }
    }

    /**
     * Only a route whose agencyAndIdString equals that exact literal gets the fixed hex. Every
     * other route keeps its own colorHex.
     */
    private object RouteColorMapper : (UnivRoute) -> String {
        override fun invoke(univRoute: UnivRoute): String {
            return if (univRoute.agencyAndId.agencyAndIdString.equals("4__R___")) "0C5FA9" else univRoute.colorHex
        }
    }

    /**
     * Ignores the route and returns the same IconConfig contents every time. RouteMarkerMapper2,
     * StopMarkerMapper and StopMarkerMapper2 build identical values.
     */
    private object RouteMarkerMapper : (UnivRoute) -> IconConfig {
        override fun invoke(univRoute: UnivRoute): IconConfig {
            return IconConfig(null, null, R.drawable.ic_metro, null, null, null)
        }
    }

    private object StopMarkerMapper : (UnivUiStop) -> IconConfig {
        override fun invoke(univUiStop: UnivUiStop): IconConfig {
            return IconConfig(null, null, R.drawable.ic_metro, null, null, null)
        }
    }

    /**
     * Unlike RouteColorMapper, it passes colorHex through for every route.
     */
    private object RouteNameMapper : (UnivRoute) -> String {
        override fun invoke(univRoute: UnivRoute): String {
            return univRoute.colorHex
        }
    }

    private object RouteMarkerMapper2 : (UnivRoute) -> IconConfig {
        override fun invoke(univRoute: UnivRoute): IconConfig {
            return IconConfig(
                null,
                null,
                R.drawable.ic_metro,
                null,
                null,
                null
            )
        }
    }

    private object StopMarkerMapper2 : (UnivUiStop) -> IconConfig {
        override fun invoke(univUiStop: UnivUiStop): IconConfig {
            return IconConfig(null, null, R.drawable.ic_metro, null, null, null)
        }
    }

    /**
     * The checks run in order on case-sensitive substrings anywhere in humanId. "N1" gets "000000"
     * even if it also contains T, "T31" gets "724609", "001" gets "25A9CD", and "27" falls through
     * to colorHex.
     */
    private object RouteTextColorMapper : (UnivRoute) -> String {
        override fun invoke(univRoute: UnivRoute): String {
            if (univRoute.humanId.contains("N")) {
                return "000000"
            } else if (univRoute.humanId.contains("T")) {
                return "724609"
            } else if (univRoute.humanId.contains("00")) {
                return "25A9CD"
            }

            return univRoute.colorHex
        }
    }

    private object RouteStyleMapper : (UnivRoute) -> IconConfig {
        override fun invoke(univRoute: UnivRoute): IconConfig {
            return IconConfig(
                null,
                null,
                ColorUtils.iconFor(univRoute.type),
                null,
                null,
                "0070CD"
            )
        }
    }

    /**
     * Matches StopStyleMapper except for the hex string, which is the same one RouteStyleMapper
     * uses.
     */
    private object StopStyleMapper2 : (UnivUiStop) -> IconConfig {
        override fun invoke(univUiStop: UnivUiStop): IconConfig {
            return IconConfig(
                null,
                null,
                ColorUtils.iconFor(univUiStop.config.type),
                null,
                null,
                "0070CD"
            )
        }
    }
}
