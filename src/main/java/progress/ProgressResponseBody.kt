/*
 * Wraps an OkHttp ResponseBody, passing its content type and length through, and counts the bytes
 * read from its source. The lazy source wraps the body's source once, so every read goes through
 * one running total. The listener is called on every read and finally with done set to true.
 */
package progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/** A response body that tells [listener] how many bytes have been read so far, and when the end is reached. */
class ProgressResponseBody(
    private val body: ResponseBody,
    private val listener: ProgressListener
) : ResponseBody() {

    fun interface ProgressListener {
        fun update(bytesRead: Long, contentLength: Long, done: Boolean)
    }

    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            /**
             * A running total across all reads, not the size of one read.
             */
            var totalBytesRead = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read != -1L) totalBytesRead += read
                // The final read returns -1, which adds nothing and reports done. contentLength is
                // passed as the wrapped body gives it, which may be -1 when the length is unknown.
                listener.update(totalBytesRead, body.contentLength(), read == -1L)
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()
    override fun contentLength(): Long = body.contentLength()
    /**
     * Returns the same buffered source on every call, so the count keeps running across callers.
     */
    override fun source(): BufferedSource = source
}
