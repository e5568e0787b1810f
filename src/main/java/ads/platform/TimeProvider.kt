/*
 * Supplies the current time through ClockProvider in java.time and Joda forms. Each call reads the
 * system clock afresh, and defaultZone re-reads the device zone on every access.
 */
package ads.platform

import app.transit.domain.ClockProvider
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class TimeProvider : ClockProvider {
    override val defaultZone: ZoneId get() = ZoneId.systemDefault()

    override fun currentInstant(): Instant = Instant.now()

    override fun zonedNow(zoneId: ZoneId): ZonedDateTime = ZonedDateTime.ofInstant(Instant.now(), zoneId)

    override fun zonedNowById(zoneId: String): ZonedDateTime = ZonedDateTime.ofInstant(Instant.now(), ZoneId.of(zoneId))

    /**
     * Joda time pinned to UTC, whereas getNow keeps Joda's default zone.
     */
    override fun getJodaNow(): DateTime = DateTime().withZone(DateTimeZone.UTC)

    override fun getNow(): DateTime = DateTime()
}
