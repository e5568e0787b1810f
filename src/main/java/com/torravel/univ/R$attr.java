/*
 * Holds one mutable static attribute id in a non-instantiable class.
 */
package com.torravel.univ;

public final class R$attr {
    public static int attr_7f040000 = 2130968576;

    private R$attr() {
    }
}
