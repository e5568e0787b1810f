/*
 * Holds layout ids as mutable static ints in a non-instantiable class, written as hex literals
 * rather than decimal.
 */
package com.torravel.univ;

public final class R$layout {
    /**
     * The seven named entries run upward from 0x7f0d001d to 0x7f0d0053.
     */
    public static int activityAllFavs = 0x7f0d001d;
    public static int activityDefaultSecondLevel = 0x7f0d0029;
    public static int activityRealTimeImage = 0x7f0d0042;
    public static int activityUnivWidgetConfiguration = 0x7f0d0044;
    public static int autocompleteUnivUiStopFavorite = 0x7f0d004f;
    public static int bottomSheetEditFavoriteName = 0x7f0d0052;
    public static int bottomSheetFragmentEditOrDelete = 0x7f0d0053;

    /**
     * Each layout_ field holds the hex number spelled in its name, so layout_7f0d0072 is
     * 0x7f0d0072; editing only the name or only the literal breaks that match.
     */
    public static int layout_7f0d0072 = 0x7f0d0072;
    public static int layout_7f0d0088 = 0x7f0d0088;
    public static int layout_7f0d0089 = 0x7f0d0089;
    public static int layout_7f0d008a = 0x7f0d008a;
    public static int layout_7f0d008c = 0x7f0d008c;
    public static int layout_7f0d008d = 0x7f0d008d;
    public static int layout_7f0d008e = 0x7f0d008e;
    public static int layout_7f0d008f = 0x7f0d008f;
    public static int layout_7f0d0154 = 0x7f0d0154;
    public static int layout_7f0d0155 = 0x7f0d0155;
    public static int layout_7f0d0156 = 0x7f0d0156;
    public static int layout_7f0d0157 = 0x7f0d0157;

    /**
     * No field covers 0x7f0d0158 to 0x7f0d015c; from 0x7f0d015d the entries step by one up to
     * 0x7f0d016b.
     */
    public static int layout_7f0d015d = 0x7f0d015d;
    public static int layout_7f0d015e = 0x7f0d015e;
    public static int layout_7f0d015f = 0x7f0d015f;
    public static int layout_7f0d0160 = 0x7f0d0160;
    public static int layout_7f0d0161 = 0x7f0d0161;
    public static int layout_7f0d0162 = 0x7f0d0162;
    public static int layout_7f0d0163 = 0x7f0d0163;
    public static int layout_7f0d0164 = 0x7f0d0164;
    public static int layout_7f0d0165 = 0x7f0d0165;
    public static int layout_7f0d0166 = 0x7f0d0166;
    public static int layout_7f0d0167 = 0x7f0d0167;
    public static int layout_7f0d0168 = 0x7f0d0168;
    public static int layout_7f0d0169 = 0x7f0d0169;
    public static int layout_7f0d016a = 0x7f0d016a;
    public static int layout_7f0d016b = 0x7f0d016b;

    /**
     * The private constructor keeps the class a plain holder of static values.
     */
    private R$layout() { }
}
