/*
 * Adapts a journal-backed disk store to the Cache2 interface. Every cache key is turned into a
 * SHA-256 hex string before it reaches DiskJournal. Journal snapshots and editors are wrapped so
 * that file slot 0 holds metadata and slot 1 holds data. A snapshot can start an edit, and an
 * editor can produce a new snapshot, each rewrapped in the matching adapter.
 */
package app.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : Cache2 {
    /**
     * valueCount 2 matches the two slot indices, 0 and 1, that the adapters below read.
     */
    private val journal = DiskJournal(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    override fun snapshot(key: String): Cache2.Snapshot? {
        // When the journal has no readable entry, its null passes straight through.
        return journal.snapshot(key.okioHash())?.let { DiskSnapshot(it) }
    }

    override fun edit(key: String): Cache2.Editor? {
        // Null here means the journal would not open an editor for this entry.
        return journal.edit(key.okioHash())?.let { DiskEditor(it) }
    }

    private class DiskSnapshot(
        private val snapshot: DiskJournal.JournalSnapshot
    ) : Cache2.Snapshot {
        override val data get() = snapshot.file(1)

        override val metadata get() = snapshot.file(0)

        override fun edit() = snapshot.edit()?.let { DiskEditor(it) }

        override fun close() = snapshot.close()
    }

    /** Journal keys are the SHA-256 hex digest of the UTF-8 encoded cache key. */
    private fun String.okioHash(): String {
        return encodeUtf8().sha256().hex()
    }

    companion object

    private class DiskEditor(
        private val editor: DiskJournal.JournalEditor
    ) : Cache2.Editor {
        override val data: Path get() = editor.file(1)

        override val metadata: Path get() = editor.file(0)

        override fun abort() = editor.abort()

        override fun newSnapshot() = editor.newSnapshot()?.let { DiskSnapshot(it) }
    }
}
