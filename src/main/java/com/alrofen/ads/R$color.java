/*
 * Holds one static color resource ID; instances cannot be created.
 */
package com.alrofen.ads;

public final class R$color {
    public static int adsColor = 2131099675;

    private R$color() {
    }
}
