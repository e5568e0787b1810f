/*
 * A closed set of tabs, each a singleton carrying its own string tag.
 */
package app.metro.planner

sealed class Tab(val tag: String) {
    object FaresTab : Tab("FaresTab")
    object GraphicMapsTab : Tab("GraphicMapsTab")
    object RoutePlannerTab : Tab("RoutePlanner")
    object RoutesListTab : Tab("RoutesListTab")
    object VelvaRixTab : Tab("VelvaRixTag")
    object EvroTixTab : Tab("EvroTixTab")
}
