/*
 * Route endpoint: either the MyLocation singleton or a free-text place name.
 */
package app.routing

sealed class Place2 {
    data object MyLocation : Place2()
    data class Name(val name: String) : Place2()
}
