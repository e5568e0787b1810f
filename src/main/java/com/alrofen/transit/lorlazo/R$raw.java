/*
 * Holds two integer raw identifiers in a static holder that is never instantiated.
 */
package com.alrofen.transit.lorlazo;

public final class R$raw {

    public static int rawA = 2131886081;

    public static int rawB = 2131886083;

    private R$raw() {
    }
}
