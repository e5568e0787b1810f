/*
 * Gives the current time as a Joda DateTime, as a ZonedDateTime for a ZoneId or a zone id string,
 * or as an Instant, along with a default zone.
 */
package app.transit.domain

import org.joda.time.DateTime
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

interface ClockProvider {
    fun getNow(): DateTime
    fun getJodaNow(): DateTime
    fun zonedNow(zoneId: ZoneId): ZonedDateTime
    fun zonedNowById(zoneId: String): ZonedDateTime
    fun currentInstant(): Instant
    val defaultZone: ZoneId
}
