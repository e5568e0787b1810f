/*
 * Closed set of four tab singletons, each identified by a fixed string tag.
 */
package app.config

//region Class Tab
sealed class Tab private constructor(val tag: String) {

    object FaresTab : Tab("FARES_TAB")
    object MapTab : Tab("MAP_TAB")
    object RealTimeFavoritesTab : Tab("REAL_TIME_FAVORITES_TAB")
    object ScheduledFavoritesTab : Tab("SCHEDULED_FAVORITES_TAB")

}
//endregion
