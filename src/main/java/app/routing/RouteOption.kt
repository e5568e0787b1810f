/*
 * Route preferences, each with a fixed string id; LessWalking is the only option.
 */
package app.routing

sealed class RouteOption(val id: String) {
    data object LessWalking: RouteOption("less_walking")
}
