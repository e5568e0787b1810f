/*
 * Holds static int layout resource ids. FragmentPurchasesBinding inflates purchasesLayoutId,
 * IncludePurchaseStatusBinding inflates statusLayoutId, and the private constructor blocks
 * instances.
 */
package com.torravel.purchases;

public final class R$layout {
    public static int activityLayoutId = 2131558465;
    public static int learnMoreLayoutId = 2131558510;
    public static int purchasesLayoutId = 2131558534;
    public static int purchasesSyncLayoutId = 2131558535;
    public static int statusLayoutId = 2131558575;

    public static int sixthLayoutId = 2131558576;
    public static int seventhLayoutId = 2131558577;
    public static int eighthLayoutId = 2131558578;
    public static int ninthLayoutId = 2131558592;

    private R$layout() {}
}
