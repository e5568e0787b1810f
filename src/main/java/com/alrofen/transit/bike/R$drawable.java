/*
 * Holds drawable resource IDs as static ints; the private constructor blocks instantiation, and
 * the non-final fields can be reassigned at run time and cannot be switch case labels.
 */
package com.alrofen.transit.bike;

public final class R$drawable {

    private R$drawable() {
    }

    public static int drawableEntry9b = 2131230875;

    public static int drawableEntry9c = 2131230876;

    public static int drawableEntry9d = 2131230877;

    public static int drawableEntry9e = 2131230878;

    public static int drawableEntry9f = 2131230879;

    public static int drawableEntryA0 = 2131230880;

    public static int drawableEntryA1 = 2131230881;

    public static int drawableEntryA2 = 2131230882;
}
