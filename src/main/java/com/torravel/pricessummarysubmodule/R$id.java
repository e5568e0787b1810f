/*
 * Holds static int view ids for this module's layouts as plain static fields that are not final.
 * The private constructor keeps the class from being instantiated, so callers only read the fields
 * statically by name.
 */
package com.torravel.pricessummarysubmodule;

public final class R$id {
    public static int imageViewId = 2131361921;
    public static int closeImageId = 2131361923;
    public static int actionButtonId = 2131362138;
    public static int guidelineId = 2131362265;
    public static int firstLayoutId = 2131362414;
    public static int secondLayoutId = 2131362415;
    public static int titleTextId = 2131362718;
    public static int frameLayoutId = 2131362947;
    public static int subtitleTextId = 2131363065;
    public static int priceTextId = 2131363066;
    public static int oldPriceTextId = 2131363069;
    public static int discountTextId = 2131363072;
    public static int totalTextId = 2131363080;
    public static int taxTextId = 2131363081;
    public static int shippingTextId = 2131363082;
    public static int footerTextId = 2131363083;
    public static int extraTextId = 2131363097;

    private R$id() {}
}
