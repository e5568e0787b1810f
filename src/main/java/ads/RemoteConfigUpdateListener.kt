package ads

import ads.config.AdUnit

/** The ad unit id of each placement, as Remote Config gives it. */
interface RemoteConfigUpdateListener {
    fun getAdUnitId(adPlacementName: AdUnit): String
}
