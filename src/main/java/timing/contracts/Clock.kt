package timing.contracts

import java.time.Instant

/**
 * Interface for obtaining the current time.
 */
interface Clock {
    /**
     * Returns the current [Instant].
     *
     * @return The current instant. Never null.
     */
    fun now(): Instant
}
