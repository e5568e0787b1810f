/*
 * Holds a single static int color resource id; the class cannot be instantiated.
 */
package com.torravel.pricessummarysubmodule;

public final class R$color {
    public static int colorResource = 2131100599;

    private R$color() {}
}
