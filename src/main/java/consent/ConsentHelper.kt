package consent

/** Whether the screen is ready for the consent form to be shown over it. */
class ConsentHelper {
    var isReady = false
        private set

    fun setReady(ready: Boolean) {
        isReady = ready
    }
}
