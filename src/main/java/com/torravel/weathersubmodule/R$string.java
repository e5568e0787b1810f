/*
 * Groups string resource values as public static int fields on a final class with a private
 * constructor; no method here reads or changes them.
 */
package com.torravel.weathersubmodule;

public final class R$string {
    /**
     * The first four fields hold the highest values, 2131952610 to 2131952615, and the list then
     * restarts at 2131952562 and climbs to 2131952609, so position in the file is no guide to
     * value.
     */
    public static int string_7f1303e2 = 2131952610;
    public static int string_7f1303e3 = 2131952611;
    public static int string_7f1303e6 = 2131952614;
    public static int string_7f1303e7 = 2131952615;
    public static int string_7f1303b2 = 2131952562;
    public static int string_7f1303b3 = 2131952563;
    public static int string_7f1303b4 = 2131952564;
    public static int string_7f1303b5 = 2131952565;
    public static int string_7f1303b6 = 2131952566;
    public static int string_7f1303b7 = 2131952567;
    public static int string_7f1303b8 = 2131952568;
    public static int string_7f1303ba = 2131952570;
    public static int string_7f1303bb = 2131952571;
    public static int string_7f1303bd = 2131952573;
    public static int string_7f1303be = 2131952574;
    public static int string_7f1303c0 = 2131952576;
    public static int string_7f1303c4 = 2131952580;
    public static int string_7f1303cb = 2131952587;
    public static int string_7f1303cc = 2131952588;
    public static int string_7f1303cd = 2131952589;
    public static int string_7f1303ce = 2131952590;
    public static int string_7f1303cf = 2131952591;
    public static int string_7f1303d0 = 2131952592;
    public static int string_7f1303d1 = 2131952593;
    public static int string_7f1303d9 = 2131952601;
    public static int string_7f1303db = 2131952603;
    public static int string_7f1303dc = 2131952604;
    public static int string_7f1303dd = 2131952605;
    public static int string_7f1303de = 2131952606;
    public static int string_7f1303e1 = 2131952609;

    /**
     * Private and empty; because the fields are not final, any code can still reassign them
     * without an instance.
     */
    private R$string() {
    }
}
