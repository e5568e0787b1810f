/*
 * Groups two integer drawable identifiers as static fields and is never instantiated.
 */
package com.alrofen.transit.lorlazo;

public final class R$drawable {

    public static int drawableA = 2131230907;

    public static int drawableB = 2131230908;

    private R$drawable() {
    }
}
