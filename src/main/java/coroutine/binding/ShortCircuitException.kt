package coroutine.binding

import java.util.concurrent.CancellationException

/**
 * Special exception thrown by [SuspendableBinding.bind] to cancel the block.
 */
internal object ShortCircuitException : CancellationException(null)
