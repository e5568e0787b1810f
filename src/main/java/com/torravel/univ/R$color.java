/*
 * Holds one mutable static color id in a non-instantiable class.
 */
package com.torravel.univ;

public final class R$color {
    public static int color_7f060547 = 2131100999;

    private R$color() {
    }
}
