/*
 * Holds two static int layout resource ids; the private constructor blocks creating instances.
 */
package com.torravel.pricessummarysubmodule;

public final class R$layout {
    public static int bottomSheetLayoutId = 2131558727;
    public static int tagViewLayoutId = 2131558728;

    private R$layout() {}
}
