/*
 * The default ResultCallback: the factory pairs a target with a finished result, and running the
 * callback passes the result's drawable to the target's success or error method.
 */
package app.imageload

import request.ErrorResult
import request.ImageResult
import request.SuccessResult

/** Dispatch [target] to the success/error method depending on the [result]. */
internal class ResultDispatcher(
    private val target: ImageTarget,
    private val result: ImageResult
) : ResultCallback {

    override fun run() {
        when (val r = result) {
            is SuccessResult -> target.onSuccess(r.drawable)
            is ErrorResult -> target.onError(r.drawable)
        }
    }

    class DefaultFactory : Factory {
        override fun create(target: ImageTarget, result: ImageResult): ResultCallback {
            return ResultDispatcher(target, result)
        }

        /**
         * All DefaultFactory instances compare equal and share one hash, so any two factories of
         * this type count as the same.
         */
        override fun equals(other: Any?) = other is DefaultFactory
        override fun hashCode() = javaClass.hashCode()
    }
}
