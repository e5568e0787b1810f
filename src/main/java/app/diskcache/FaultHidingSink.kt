/*
 * Wraps an okio Sink so that close, flush and write each catch IOException, set one shared error
 * flag and hand the exception to the callback.
 */
package app.diskcache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * Reports I/O failures to [onException] instead of throwing them; after a failure,
 * further writes are discarded.
 */
internal class FaultHidingSink(delegate: Sink, private val onException: (IOException) -> Unit) :
    ForwardingSink(delegate) {
    /**
     * The flag is never reset, and flush and close still reach the delegate after a failure.
     */
    private var hasErrors = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrors) {
            // Skipping consumes the bytes, so the caller's buffer drains as if the write had
            // succeeded.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }
}
