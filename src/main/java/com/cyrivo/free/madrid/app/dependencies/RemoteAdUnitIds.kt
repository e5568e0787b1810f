/*
 * Supplies the ad unit id for each placement. When showTestAds is set, it returns a fixed test id.
 * Otherwise it returns the Remote Config value stored under the placement's fullName if that key
 * exists, and a fixed default id if it does not. Each placement is matched by its AdUnit case, so
 * every Banner instance shares one id with DefaultBanner.
 */
package com.cyrivo.free.madrid.app.dependencies

import ads.config.AdUnit
import ads.RemoteConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.Log2

/**
 * Retrieves ad unit identifiers from Firebase Remote Config
 */
class RemoteAdUnitIds(
    private val firebaseRemoteConfig: FirebaseRemoteConfig, private val showTestAds: Boolean
) : RemoteConfigUpdateListener {

    companion object {}

    override fun getAdUnitId(adPlacementName: AdUnit): String {
        // Test ad unit identifiers
        if (showTestAds) {
            // The when has no else, so it must cover every AdUnit case, and a new AdUnit subtype
            // has to be added here and in the default branch below.
            val adUnitId = when (adPlacementName) {
                AdUnit.DefaultOpenApp -> "ca-app-pub-3940256099942544/9257395921"
                is AdUnit.Banner, AdUnit.DefaultBanner -> "ca-app-pub-3940256099942544/6300978111"
            }
            Log2.d("Using test ad unit id for ${adPlacementName.fullName}: $adUnitId")
            return adUnitId
        }

        // The key set is checked first because a missing key must fall through to the defaults
        // rather than return whatever getString gives for an absent name.
        val availableKeys = firebaseRemoteConfig.getKeysByPrefix("")
        if (availableKeys.contains(adPlacementName.fullName)) {
            // Only the key's presence decides. The stored value is returned as it is, without
            // checking its content.
            return firebaseRemoteConfig.getString(adPlacementName.fullName)
                .apply { Log2.d("Found ad unit id for ${adPlacementName.fullName}: $this") }
        } else Log2.v("Not found ad unit id for ${adPlacementName.fullName}, using default")

        // Default ad unit identifiers
        return when (adPlacementName) {
            // Grouped the same way as the test branch: all Banner instances and DefaultBanner
            // share one fallback id.
            AdUnit.DefaultOpenApp -> "ca-app-pub-0000000000000000/1111111111"
            is AdUnit.Banner, AdUnit.DefaultBanner -> "ca-app-pub-0000000000000000/0000000000"
        }
    }
}
