/*
 * Base class holding an optional label that only Labeled itself can assign.
 */
package app.routing

abstract class Labeled {
    var label: String? = null
        private set
}
