/*
 * Declares one suspending action, callable only from coroutines or suspend functions.
 */
package timing.contracts

interface SuspendAction {

    suspend fun run()
}
