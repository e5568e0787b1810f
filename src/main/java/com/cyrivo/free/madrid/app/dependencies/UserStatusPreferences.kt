/*
 * Keeps supporter and purchase status as booleans in the app's default shared preferences, with
 * one key per status. Each getter reads its key with false as the fallback, so a fresh install or
 * cleared data reports no status. The setters write those same keys, so a value once set is what
 * the matching getter returns.
 */
package com.cyrivo.free.madrid.app.dependencies

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import datasources.PurchasesStatusCache

class UserStatusPreferences(private val context: Context) : PurchasesStatusCache {

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    override fun isBusinessAngel(): Boolean {
        return preferences.getBoolean("material_business_angel", false)
    }

    override fun isProudCommuter(): Boolean {
        return preferences.getBoolean("material_proud_commuter", false)
    }

    override fun isEarlyAdopter(): Boolean {
        return preferences.getBoolean("material_early_adopter", false)
    }

    override fun isYoutuber(): Boolean {
        return preferences.getBoolean("material_youtuber", false)
    }

    override fun isAmbassador(): Boolean {
        return preferences.getBoolean("material_ambassador", false)
    }

    override fun isLegacyLicenseUser(): Boolean {
        return preferences.getBoolean("legacy_license_user", false)
    }

    override fun setLegacyLicenseUser(isLegacyLicenseUser: Boolean) {
        // commit = false applies the change: the in-memory value updates at once, so the getter
        // sees it straight away, while the disk write happens in the background and reports no
        // failure.
        preferences.edit(commit = false) {
            putBoolean("legacy_license_user", isLegacyLicenseUser)
        }
    }

    /** Kept by the in-app purchases re-check (CheckInAppPurchasesWorker), like the legacy licence. */
    override fun setBusinessAngel(isBusinessAngel: Boolean) {
        preferences.edit(commit = false) { putBoolean("material_business_angel", isBusinessAngel) }
    }

    override fun setProudCommuter(isProudCommuter: Boolean) {
        preferences.edit(commit = false) { putBoolean("material_proud_commuter", isProudCommuter) }
    }
}
