package coroutine.binding

import result.Failure
import result.Success
import result.Result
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
  lateinit var internalError: Failure<E>

  override suspend fun <V> Result<V, E>.bind(): V {
    return when (val result = this) {
      is Success -> result.value
      is Failure -> mutex.withLock {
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

  /** The failure of the first bind that failed. */
  val result: Failure<E> get() = internalError

  @JvmName("bindOf")
  suspend fun <V> bind(result: Result<V, E>): V = result.bind()
}
