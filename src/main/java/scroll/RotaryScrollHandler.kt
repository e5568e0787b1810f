package scroll

import core.AppDependencies

/** A contract for handling rotary scroll events.
 */
interface RotaryScrollHandler : AppDependencies {

    /** Handles a rotary scroll event.
     *
     * @param rotaryScrollEvent The rotary scroll event to handle.
     * @return `true` if the event was handled, else `false`
     */
    fun onScrollEvent(rotaryScrollEvent: RotaryScrollEvent): Boolean

    /**
     * Handles a rotary scroll event.
     *
     * @param rotaryScrollEvent The rotary scroll event to handle.
     * @return `true` if the event was handled, else `false`
     */
    fun onRotaryScroll(rotaryScrollEvent: RotaryScrollEvent): Boolean
}
