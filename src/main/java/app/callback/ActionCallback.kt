/*
 * Single-method callback taking no arguments; lambdas can implement it.
 */
package app.callback

fun interface ActionCallback<IT, SL> {
    fun execute()
}
