/*
 * Maps a free-text line name to a short line code by substring search, falling back to CX.
 */
package app.config

object LineCodeClassifier {
    // Returns the first known line code contained in the line name, or "CX" if none matches.
    fun classify(line: String): String {
        return when {
            // C10 is checked first because any name containing C10 also contains C1, so "C10
            // Chamartín" would otherwise classify as C1.
            line.contains("C10") -> "C10"
            line.contains("C2") -> "C2"
            line.contains("C3") -> "C3"
            line.contains("C4") -> "C4"
            line.contains("C5") -> "C5"
            line.contains("C6") -> "C6"
            line.contains("C7") -> "C7"
            line.contains("C8") -> "C8"
            line.contains("C9") -> "C9"
            // C1A must come before C1 for the same reason.
            line.contains("C1A") -> "C1A"
            line.contains("C1") -> "C1"
            line.contains("RG1") -> "RG1"
            line.contains("R1") -> "R1"
            line.contains("R2") -> "R2"
            line.contains("R3") -> "R3"
            line.contains("R4") -> "R4"
            line.contains("R7") -> "R7"
            line.contains("R8") -> "R8"
            line.contains("DD") -> "DD"
            line.contains("MD") -> "MD"
            else -> "CX"
        }
    }
}
