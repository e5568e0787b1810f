/*
 * Holds three static integer layout ids; ActivityNewsDetailBinding.inflate passes layoutThird to
 * LayoutInflater.inflate.
 */
package com.torravel.submodulenews;

public final class R$layout {
    private R$layout() {
    }

    public static int layoutFirst = 2131558451;
    public static int layoutSecond = 2131558460;
    public static int layoutThird = 2131558463;
}
