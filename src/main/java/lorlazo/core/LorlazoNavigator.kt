package lorlazo.core

/** Opens the commuter rail screens. */
interface LorlazoNavigator {
    fun showRoute(originId: String, destinationId: String, date: String)
    fun showStop(stopId: String)
}
