/*
 * Holds string resource IDs as static ints, with a private constructor so the class cannot be
 * instantiated from outside.
 */
package com.alrofen.transit.bike;

public final class R$string {

    private R$string() {
    }

    public static int stringEntry58 = 2131951704;

    public static int stringEntry59 = 2131951705;

    public static int stringEntry5a = 2131951706;

    public static int stringEntry5b = 2131951707;

    public static int stringEntry5d = 2131951709;
}
