/*
 * Supplies the Clock contract with the current system instant from Instant.now.
 */
package app.rating

import java.time.Instant
import timing.contracts.Clock

class SystemTimeProvider : Clock {
    override fun now(): Instant = Instant.now()
}
