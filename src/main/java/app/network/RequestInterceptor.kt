package app.network

import request.ImageRequest
import response.ImageResponse
import response.ImageResult

/**
 * Intercepts a request chain and returns the [ImageResult] for it.
 */
interface RequestInterceptor {
    /**
     * Returns the result for chain.request; being suspend, it may await other work first.
     */
    suspend fun intercept(chain: RequestChain): ImageResult

    /**
     * Provides access to the request being processed and its response.
     */
    interface RequestChain {
        val request: ImageRequest
        val response: ImageResponse
    }
}
