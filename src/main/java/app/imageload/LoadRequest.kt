/*
 * A callback that packs a target's current drawable and a load result into RequestParams, then
 * hands them to the target's success or error method.
 */
package app.imageload

import params.RequestParams
import request.ErrorResult
import request.ImageResult
import request.SuccessResult

internal class LoadRequest : ResultCallback {

    private lateinit var target: ImageTarget
    private lateinit var result: ImageResult

    var count: Int = 0
        private set

    var enabled : Boolean = false
        private set

    override fun run() {
        val r = result

        val params = RequestParams(
            target.drawable,
            r.drawable,
            r.request.scale,
            count,
            r !is SuccessResult || !r.isPlaceholderCached,
            enabled
        )

        when (r) {
            is SuccessResult -> target.onSuccess(params)
            is ErrorResult -> target.onError(params)
        }
    }
}
