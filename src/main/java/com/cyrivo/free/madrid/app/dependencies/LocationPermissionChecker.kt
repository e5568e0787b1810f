/*
 * Answers the location-permission query by asking the platform whether fine location is granted to
 * the given context, so an app holding only coarse location gets false.
 */
package com.cyrivo.free.madrid.app.dependencies

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import datasources.LocationPermissionSource

class LocationPermissionChecker(private val context: Context) : LocationPermissionSource {

    override fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
}
