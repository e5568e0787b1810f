package app.imageload

import request.ImageResult

interface ResultCallback {

    fun run()

    /** Creates [ResultCallback] instances for a target and its result. */
    interface Factory {

        // DEFAULT is one shared instance that wraps each target and result in a ResultDispatcher.
        companion object {
            /** The default factory. */
            @JvmField
            val DEFAULT: Factory = ResultDispatcher.DefaultFactory()
        }

        fun create(target: ImageTarget, result: ImageResult): ResultCallback
    }
}
