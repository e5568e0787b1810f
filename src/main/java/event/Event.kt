package event

/**
 * A value handed once to whoever reads it first (one-shot effects over LiveData or StateFlow).
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    /** The content the first time, null after that. */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun consume(): T? = getContentIfNotHandled()
}
