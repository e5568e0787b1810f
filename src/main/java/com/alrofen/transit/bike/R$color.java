/*
 * Holds color resource IDs as static int fields; because they are not final they are not constants
 * and cannot be switch case labels.
 */
package com.alrofen.transit.bike;

public final class R$color {

    private R$color() {
    }

    public static int colorEntry35 = 2131099701;

    public static int colorEntry39 = 2131099705;

    public static int colorEntry3d = 2131099709;

    public static int colorEntry3e = 2131099710;

    public static int colorEntry3f = 2131099711;

    public static int colorEntry40 = 2131099712;
}
