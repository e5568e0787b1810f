/*
 * Groups two integer color identifiers as static fields and is never instantiated.
 */
package com.alrofen.transit.lorlazo;

public final class R$color {

    public static int colorA = 2131099754;

    public static int colorB = 2131099755;

    private R$color() {
    }
}
