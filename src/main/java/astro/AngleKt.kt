/*
 * Converts Double angles between degrees and radians by scaling with PI/180.
 */
package astro

import kotlin.math.PI

fun Double.toRadians(): Double = this * PI / 180f

fun Double.toDegrees(): Double = this * 180f / PI
