/*
 * Decides whether ads are shown and builds the ad configuration from that flag, the fixed test-ads
 * flag and third-party consent. loadData runs checkEnabled in parallel with the email and consent
 * lookup. cachedPremiumUser persists across calls, so a user once found ad-free skips later
 * checks.
 */
package com.cyrivo.free.madrid.app.dependencies

import ads.config.SimpleAdsConfiguration
import app.coroutine.DataSource
import purchases.PurchasesProvider
import datasources.PurchasesStatusCache
import result.Success
import app.transit.domain.AuthRepository
import consent.ConsentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Log2

class AdsConfigurationProvider(
    private val authenticator: AuthRepository,
    private val gdprProvider: ConsentRepository,
    private val purchasesProvider: PurchasesProvider,
    private val areAdsEnabled: Boolean,
    private val showTestAds: Boolean,
    private val purchasesStatusCache: PurchasesStatusCache
) : DataSource {
    private var cachedPremiumUser: Boolean? = null

    /**
     * Checks run in order: the global ads switch, the cached result, the cached purchase statuses,
     * then the purchase query. Any hit returns false; otherwise ads are shown, including when the
     * query gives a non-Success result.
     */
    override suspend fun checkEnabled(): Boolean = withContext(Dispatchers.IO) {
        // Started first so the purchase query overlaps the cheap checks. An early return still
        // waits for it, since withContext finishes only after its children.
        val isAdsFreeUserResultDeferred = async {

            purchasesProvider.isAdsFreeUser()
        }

        if (!areAdsEnabled) {
            Log2.instance.e("shoudShowAds false: Ads are not enabled")
            return@withContext false
        }

        // Once a later step has set this to false, every following call returns here without
        // reading the purchase cache.
        if (cachedPremiumUser == false) {
            Log2.instance.e("shouldShowAds false: cached Premium User")
            return@withContext false
        }

        if (purchasesStatusCache.isBusinessAngel() || purchasesStatusCache.isProudCommuter() ||
            purchasesStatusCache.isEarlyAdopter() || purchasesStatusCache.isYoutuber() ||
            purchasesStatusCache.isAmbassador() || purchasesStatusCache.isLegacyLicenseUser() ) {

            cachedPremiumUser = false
            return@withContext false
        }

        isAdsFreeUserResultDeferred.await().let { result ->
            if (result is Success && result.value) {
                cachedPremiumUser = false
                return@withContext false
            }

        }

        return@withContext true
    }

    override suspend fun loadData(): SimpleAdsConfiguration = withContext(Dispatchers.IO) {
        val shouldShowAdsDeferred = async {
            checkEnabled()
        }

        // Wait a little and check the authenticator again before going on without consent info
        if (!authenticator.isEmailVerified()) {
            delay(2000)
        }

        if (authenticator.isEmailVerified()) {
            val consentInfoDeferred = async {
                // Consent is fetched only for verified emails; a null consent result counts as no
                // third-party consent.
                gdprProvider.getConsentInfo(authenticator.getUid2())
            }

            return@withContext SimpleAdsConfiguration(
                shouldShowAdsDeferred.await(),
                showTestAds,
                consentInfoDeferred.await()?.thirdPartyConsent ?: false
            )
        }

        return@withContext SimpleAdsConfiguration(shouldShowAdsDeferred.await(), showTestAds, false)
    }

    companion object
}
