package scroll

/**
 * Simple Rotary Scroll Event.
 *
 * @param verticalScrollPixels the size in pixels of the scroll in vertical direction.
 * @param horizontalScrollPixels the size in pixels of the scroll in horizontal direction.
 * @param uptimeMillis the uptime in milliseconds at which the scroll event happened.
 */
class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long
) {
    /**
     * Equality covers all three fields, so two scrolls of the same size at different uptimes are
     * not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis

    /**
     * Hashes the same fields as equals, in the same order, with multiplier 31.
     */
    override fun hashCode(): Int =
        (verticalScrollPixels.hashCode() * 31 + horizontalScrollPixels.hashCode()) * 31 + uptimeMillis.hashCode()

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}
