/*
 * Holds the two layout resource IDs that the native ad bindings inflate.
 */
package com.alrofen.ads;

public final class R$layout {
    public static int unifiedNativeMediumLayoutId = 2131558471;
    public static int unifiedNativeSmallLayoutId = 2131558472;

    private R$layout() {
    }
}
