/*
 * Wraps image bytes as an item typed RowType.AdRow, with its own equals and hashCode.
 */
package sollavia.items

import app.news.ui.RowType

data class RealTimesImageItem(val imageBytes: ByteArray) : BaseItem {
    override val type: RowType = RowType.AdRow

    /**
     * Compares array contents, because a data class's generated equals would compare the ByteArray
     * by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RealTimesImageItem

        if (!imageBytes.contentEquals(other.imageBytes)) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Hashes the array contents, then folds in type with factor 31, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = imageBytes.contentHashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
