package app.univ.model

import com.torravel.univ.domain.entities.UnivShapePoint

object RouteMapper {
    /**
     * Decodes a shape in the encoded polyline format (five decimals, zig-zag deltas in 5-bit
     * chunks); null when the text is cut short.
     */
    fun decodeShape(encoded: String): List<UnivShapePoint>? {
        val points = mutableListOf<UnivShapePoint>()
        var index = 0
        var lat = 0
        var lng = 0
        fun next(): Int? {
            var result = 0
            var shift = 0
            while (true) {
                if (index >= encoded.length) return null
                val chunk = encoded[index++].code - 63
                result = result or ((chunk and 0x1f) shl shift)
                shift += 5
                if (chunk < 0x20) break
            }
            return if (result and 1 != 0) (result shr 1).inv() else result shr 1
        }
        while (index < encoded.length) {
            lat += next() ?: return null
            lng += next() ?: return null
            points.add(UnivShapePoint((lat / 1e5).toString(), (lng / 1e5).toString()))
        }
        return points
    }
}
