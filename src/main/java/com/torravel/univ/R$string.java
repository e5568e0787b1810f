/*
 * Holds six string ids as mutable static ints; each hex literal repeats the hex number in its
 * field name.
 */
package com.torravel.univ;

public final class R$string {
    public static int string_7f130395 = 0x7f130395;
    public static int string_7f130396 = 0x7f130396;
    public static int string_7f13039f = 0x7f13039f;
    public static int string_7f1303a2 = 0x7f1303a2;
    public static int string_7f1303a6 = 0x7f1303a6;
    public static int string_7f1303a7 = 0x7f1303a7;

    private R$string() {
    }
}
