/*
 * Holds one static int style resource id; instances cannot be created.
 */
package com.torravel.purchases;

public final class R$style {
    public static int purchasesStyleId = 2132017574;

    private R$style() {}
}
