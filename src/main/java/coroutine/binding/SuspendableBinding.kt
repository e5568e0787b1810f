package coroutine.binding

import result.Result
import kotlinx.coroutines.CoroutineScope

/**
 * Short-circuiting binding of results inside a coroutine scope.
 */
sealed interface SuspendableBinding<in E>: CoroutineScope {

    /**
     * Returns the value of a successful result, or records the error, cancels this scope
     * and throws [ShortCircuitException].
     */
    suspend fun <V> Result<V, E>.bind(): V
}
