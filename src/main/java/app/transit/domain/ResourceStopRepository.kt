/*
 * Serves transit stops from JSON files packaged as raw Android resources. Subclasses give three
 * resource ids, and each list is parsed with Gson on first access, then kept in memory. getStops
 * and getStop run on the RxJava io scheduler and deliver on the Android main thread.
 */
package app.transit.domain

import android.content.Context
import com.alrofen.transit.shared.mvp.domain.entities.core.Intersection
import com.alrofen.transit.shared.mvp.domain.entities.core.LineInfo
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.domain.entities.core.TransitType
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.Observable

abstract class ResourceStopRepository(
    val context: Context,
    private val transitType: TransitType
) : StopRepository {
    /**
     * These ids must point to JSON arrays that match the Gson list types. They are read only
     * inside lazy blocks, so a subclass's overrides are set by the time they are used.
     */
    abstract val stopsResId: Int
    abstract val linesResId: Int
    abstract val intersectionsResId: Int

    /**
     * Kotlin lazy is synchronized by default, so the first access parses the resource once. If
     * parsing throws, nothing is cached and the next access tries again.
     */
    private val stops by lazy { readStops(stopsResId) }

    private val lines by lazy { readLines(linesResId) }

    private val intersections by lazy { readIntersections(intersectionsResId) }

    private fun readStops(resourceId: Int): List<StopInfo> {
        val gson = Gson()
        val type = StopListType()
        val inputStream = context.resources.openRawResource(resourceId)
        val reader = java.io.InputStreamReader(inputStream)
        // use closes the reader and its resource stream even when Gson throws. type.type keeps the
        // List<StopInfo> element type, which erasure would otherwise lose.
        return reader.use { gson.fromJson<List<StopInfo>>(it, type.type) }
    }

    private fun readLines(resourceId: Int): List<LineInfo> {
        val gson = Gson()
        val type = LineListType()
        val inputStream = context.resources.openRawResource(resourceId)
        val reader = java.io.InputStreamReader(inputStream)
        return reader.use { gson.fromJson<List<LineInfo>>(it, type.type) }
    }

    private fun readIntersections(resourceId: Int): List<Intersection> {
        val gson = Gson()
        val type = IntersectionListType()
        val inputStream = context.resources.openRawResource(resourceId)
        val reader = java.io.InputStreamReader(inputStream)
        return reader.use { gson.fromJson<List<Intersection>>(it, type.type) }
    }

    /**
     * Flattens the cached list and emits the first stop whose id matches. For ids ["a","b"] and
     * stopId "b", it emits the second stop, and with no match firstOrError fails with
     * NoSuchElementException.
     */
    override fun getStop(stopId: String): Single<StopInfo> {
        return getStops()
            .toObservable()
            .flatMap { Observable.fromIterable(it) }
            .filter { it.id == stopId }
            .firstOrError()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    }

    override fun getStops(): Single<List<StopInfo>> {
        return Single.fromCallable {
            stops
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
