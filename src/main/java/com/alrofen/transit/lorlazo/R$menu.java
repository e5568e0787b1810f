/*
 * Holds one integer menu identifier in a static holder that is never instantiated.
 */
package com.alrofen.transit.lorlazo;

public final class R$menu {

    public static int menuA = 2131689479;

    private R$menu() {
    }
}
