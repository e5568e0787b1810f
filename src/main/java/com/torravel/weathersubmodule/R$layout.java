/*
 * Keeps layout resource values as public static int fields on a final class that cannot be
 * instantiated; four fields carry descriptive names and the rest carry hexadecimal suffixes.
 */
package com.torravel.weathersubmodule;

public final class R$layout {
    public static int activityMapsHolder = 2131558455;
    public static int activityWeatherHolder = 2131558469;
    public static int fragmentMaps = 2131558527;
    public static int fragmentWeather = 2131558544;
    /**
     * Not ordered by value: this field holds 2131558688 while layout_7f0d011f at the end holds
     * 2131558687, so scan the whole list before assuming a value is unused.
     */
    public static int layout_7f0d0120 = 2131558688;
    public static int layout_7f0d0121 = 2131558689;
    public static int layout_7f0d00a0 = 2131558560;
    public static int layout_7f0d00a4 = 2131558564;
    public static int layout_7f0d00a5 = 2131558565;
    public static int layout_7f0d00a6 = 2131558566;
    public static int layout_7f0d00a8 = 2131558568;
    public static int layout_7f0d00a9 = 2131558569;
    public static int layout_7f0d00aa = 2131558570;
    public static int layout_7f0d00ab = 2131558571;
    public static int layout_7f0d00ac = 2131558572;
    public static int layout_7f0d00ad = 2131558573;
    public static int layout_7f0d00ae = 2131558574;
    public static int layout_7f0d00b3 = 2131558579;
    public static int layout_7f0d00b4 = 2131558580;
    public static int layout_7f0d00d0 = 2131558608;
    public static int layout_7f0d00d1 = 2131558609;
    public static int layout_7f0d00d2 = 2131558610;
    public static int layout_7f0d00d3 = 2131558611;
    public static int layout_7f0d00d5 = 2131558613;
    public static int layout_7f0d00d6 = 2131558614;
    public static int layout_7f0d00d7 = 2131558615;
    public static int layout_7f0d00d8 = 2131558616;
    public static int layout_7f0d011f = 2131558687;

    /**
     * Private so the class serves only as a holder for its static fields.
     */
    private R$layout() {
    }
}
