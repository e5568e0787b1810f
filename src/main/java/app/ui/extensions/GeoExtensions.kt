/*
 * Spherical geometry on LatLng, on a sphere of radius 6371009 m: haversine distance and initial
 * bearing, plus conversion to GeoPoint and drawable to bitmap.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_METERS = 6371009.0

/** Great-circle distance to [other], in metres. */
fun LatLng.distanceTo(other: LatLng): Double {
    val lat1 = Math.toRadians(latitude)
    val lat2 = Math.toRadians(other.latitude)
    val dLat = lat2 - lat1
    val dLng = Math.toRadians(other.longitude - longitude)
    // a is the haversine of the central angle. For points one degree of latitude apart, this gives
    // about 6371009 × 0.017453 ≈ 111,195 m.
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
    // The atan2 form stays accurate for very close points, where acos would lose precision.
    return 2 * EARTH_RADIUS_METERS * atan2(sqrt(a), sqrt(1 - a))
}

/** Initial bearing towards [other], in degrees from north, from -180 to 180. */
fun LatLng.headingTo(other: LatLng): Double {
    val lat1 = Math.toRadians(latitude)
    val lat2 = Math.toRadians(other.latitude)
    val dLng = Math.toRadians(other.longitude - longitude)
    val y = sin(dLng) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
    // For example, due east along the equator, lat1 = lat2 = 0 gives x = 0 and y = sin(dLng) > 0,
    // so the bearing is 90.
    return Math.toDegrees(atan2(y, x))
}

fun LatLng.toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

/** The drawable [drawableRes] drawn into a bitmap of its own size. */
fun bitmapFromDrawable(context: Context, @DrawableRes drawableRes: Int): Bitmap =
    AppCompatResources.getDrawable(context, drawableRes)!!.drawableToBitmap(1f)
