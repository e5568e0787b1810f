/*
 * Handles native ads by setting a private initialized flag and writing a debug log line tagged
 * with the class name.
 */
package com.alrofen.ads.lib.dependencies

import android.app.Application
import app.coroutine.DataSource
import ads.providers.NativeAdsProvider
import logging.Log2

class AdmobNativeAdsProvider(
    private val application: Application,
    private val adsConfigurationProvider: DataSource,
) : NativeAdsProvider {
    private var initialized = false

    override fun initNativeAdsProvider() {
        initialized = true
        Log2.instance.d2("AdmobNativeAdsProvider", "initNativeAdsProvider")
    }

    companion object
}
