/*
 * Wraps the fused location provider in RxJava streams of GeoPoint values built from latitude,
 * longitude and accuracy. getLocation first tries the cached last location as a Maybe and then
 * falls back to getLocationOnce, which takes the first fix from the live update stream.
 * observeLocation registers a LocationCallback when subscribed and removes it on dispose, with a
 * shared Ref holder passing the callback between the two. The MissingPermission lint is
 * suppressed, and no permission check happens in this class.
 */
package com.cyrivo.free.madrid.app.dependencies

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref
import location.LocationSource

class FusedLocationSource(private val appContext: Context) : LocationSource {
    private var locationClient: FusedLocationProviderClient = LocationServices
        .getFusedLocationProviderClient(appContext)

    override fun getLocation(): Single<GeoPoint> {
        // An empty last known location falls back to the first live update
        return lastKnownLocation().toSingle().onErrorResumeNext(getLocationOnce())
    }

    @SuppressLint("MissingPermission")
    fun observeLocation(): Observable<GeoPoint> {
        // A new holder is created for each observeLocation call. requestUpdates writes the
        // callback into it, and stopUpdates reads it back on dispose.
        val locationCallback = Ref.ObjectRef<LocationCallback?>()
        return Observable.create<GeoPoint> { emitter: ObservableEmitter<GeoPoint> ->
            this.requestUpdates(
                locationCallback,
                emitter
            )
        }
            .doOnDispose(Action { this.stopUpdates(locationCallback) })
    }

    /**
     * take(1) disposes upstream after the first fix, which runs doOnDispose and removes the
     * updates. The update stream never completes by itself, so this waits until a fix arrives.
     */
    fun getLocationOnce(): Single<GeoPoint> {
        return observeLocation().take(1L).singleOrError()
    }

    @SuppressLint("MissingPermission")
    fun lastKnownLocation(): Maybe<GeoPoint> {
        return Maybe.create<GeoPoint> { emitter: MaybeEmitter<GeoPoint> ->
            this.queryLastLocation(
                emitter
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdates(
        locationCallback: Ref.ObjectRef<LocationCallback?>,
        emitter: ObservableEmitter<GeoPoint>
    ) {
        // Asks for an update every 5000 ms, and both the interval and the fastest interval are set
        // to that value.
        val request = LocationRequest.create()
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        request.setInterval(5000L)
        request.setFastestInterval(5000L)
        locationCallback.element = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val lastLocation = locationResult.getLastLocation()
                if (lastLocation != null) {
                    emitter.onNext(
                        GeoPoint(
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(),
                            lastLocation.getAccuracy()
                        )
                    )
                }
            }
        }

        // myLooper returns null on threads without a Looper, such as plain scheduler threads. In
        // that case callbacks are delivered on the main looper.
        var looper = Looper.myLooper()
        if (looper == null) {
            looper = Looper.getMainLooper()
        }
        // If disposal came first, stopUpdates has already run. Registering now would leave updates
        // running with nothing to remove them.
        if (!emitter.isDisposed) {
            locationClient.requestLocationUpdates(request, locationCallback.element!!, looper)
        }
    }

    private fun stopUpdates(locationCallback: Ref.ObjectRef<LocationCallback?>) {
        val callback = locationCallback.element
        if (callback != null) {
            locationClient.removeLocationUpdates(callback)
        }
    }

    @SuppressLint("MissingPermission")
    private fun queryLastLocation(emitter: MaybeEmitter<GeoPoint>) {
        val lastLocation = locationClient.getLastLocation()
        // A null location means there is no cached fix and completes the Maybe empty.
        // getLocation's toSingle turns that into an error, and the fallback catches it.
        lastLocation.addOnSuccessListener { location: Location? ->
            this.onLastLocationResult(
                emitter,
                location
            )
        }
        // A failure also completes empty instead of erroring, so getLocation falls back to a live
        // fix instead of failing.
        lastLocation.addOnFailureListener { _: Exception -> emitter.onComplete() }
    }

    private fun onLastLocationResult(emitter: MaybeEmitter<GeoPoint>, location: Location?) {
        if (location != null) {
            emitter.onSuccess(
                GeoPoint(
                    location.getLatitude(),
                    location.getLongitude(),
                    location.getAccuracy()
                )
            )
        } else {
            emitter.onComplete()
        }
    }
}
