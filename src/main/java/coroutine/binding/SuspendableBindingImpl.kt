package coroutine.binding

import h9.b_2
import h9.d_2
import h9.e_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

/**
 * Implementation of [SuspendableBinding].
 */
internal class SuspendableBindingImpl<E>(
  override val coroutineContext: CoroutineContext
) : SuspendableBinding<E> {

  /**
   * First error met by [bind]; stored once, before this scope is cancelled.
   */
  lateinit var internalError: b_2<E>

  override suspend fun <V> e_2<V, E>.bind(): V {
    return when (val result = this) {
      is d_2 -> result.a()
      is b_2 -> mutex.withLock {
        // Under the mutex, only the first failing bind records its error and cancels the scope;
        // later ones skip this.
        if (!::internalError.isInitialized) {
          internalError = result
          this@SuspendableBindingImpl.cancel(ShortCircuitException)
        }
        // Every failing bind throws, so the block stops here.
        throw ShortCircuitException
      }
    }
  }

  private val mutex = Mutex()
}
