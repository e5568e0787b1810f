/*
 * Two display modes, each with a tag matching its object name.
 */
package app.gasstation.state

internal sealed class Screen(val tag: String) {
    object ListScreen : Screen("ListScreen")
    object MapScreen : Screen("MapScreen")
}
