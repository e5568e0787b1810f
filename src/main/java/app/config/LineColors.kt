package app.config

import androidx.annotation.ColorRes
import com.cyrivo.free.madrid.R

object LineColors {

    //region Constants
    private const val codeOne = 1
    private const val codeTwo = 2
    private const val codeThree = 3
    private const val codeFour = 4
    private const val codeSix = 6
    private const val codeFive = 5
    private const val codeSeven = 7
    private const val codeEight = 8
    private const val codeEleven = 11
    private const val codeNine = 9
    private const val codeTen = 10

    /**
     * Colors use the #AARRGGBB format; the leading FF makes each one fully opaque.
     */
    private const val lightBlueColor = "#FF51ACE1"
    private const val greenColor = "#FF108E44"
    private const val purpleColor = "#FF872890"
    private const val indigoColor = "#FF293792"
    private const val yellowColor = "#FFFDBA11"
    private const val redColor = "#FFE01F26"
    private const val darkGreenColor = "#FF108E44"
    private const val orangeColor = "#FFF15A22"
    private const val limeColor = "#FF94BD3D"

    //endregion

    /**
     * Returns the color, as an ARGB hex string, for the line code contained in the line name.
     */
    fun colorFor(line: String): String {
        // "C10" must stay above "C1" because it contains "C1". C6, C1 and any name matching no
        // code all get light blue.
        return when {
            line.contains("C10") -> limeColor
            line.contains("C2") -> greenColor
            line.contains("C3") -> purpleColor
            line.contains("C4") -> indigoColor
            line.contains("C5") -> yellowColor
            line.contains("C7") -> redColor
            line.contains("C8") -> darkGreenColor
            line.contains("C9") -> orangeColor
            line.contains("C1") -> lightBlueColor
            else -> lightBlueColor
        }
    }

    /**
     * The colour resource of an interurban bus line's badge or chip: all interurban lines share
     * the interurban green.
     */
    @ColorRes
    fun colorResOf(lineId: String): Int = R.color.interbus_line
}
