/*
 * Holds static int view ids for the purchases screens as static fields that are not final, read
 * statically by name. FragmentPurchasesBinding uses offeringIncludeId, retryIncludeId,
 * statusIncludeId, contentScrollId and progressIndicatorId. IncludePurchaseStatusBinding uses
 * statusTitleId, manageButtonId, statusTextId, statusIconId, statusCardId, statusTextTwoId and
 * renewTextId.
 */
package com.torravel.purchases;

public final class R$id {
    public static int twentySeventhId = 2131362603;
    public static int twentyEighthId = 2131362604;
    public static int twentyNinthId = 2131362605;
    public static int thirtiethId = 2131362606;
    public static int thirtyFirstId = 2131362607;
    public static int contentScrollId = 2131362651;
    public static int thirtyThirdId = 2131362656;
    public static int thirtyFourthId = 2131362657;
    public static int progressIndicatorId = 2131362731;
    public static int thirtySixthId = 2131362782;
    public static int thirtySeventhId = 2131362884;
    public static int thirtyEighthId = 2131362885;
    public static int thirtyNinthId = 2131362886;
    public static int statusCardId = 2131362887;
    /**
     * IncludePurchaseStatusBinding stores the view found by this id in its expiryText field, so
     * the id name and the field name differ.
     */
    public static int statusTextTwoId = 2131362888;
    public static int fortySecondId = 2131362889;
    public static int renewTextId = 2131362890;
    public static int fortyFourthId = 2131362891;
    public static int fortyFifthId = 2131362899;
    public static int fortySixthId = 2131363002;
    public static int fortySeventhId = 2131363161;
    public static int fortyEighthId = 2131363194;

    public static int statusTitleId = 2131361883;
    public static int manageButtonId = 2131361892;
    public static int thirdId = 2131361912;
    public static int fourthId = 2131361913;
    public static int fifthId = 2131361914;
    public static int sixthId = 2131361915;
    public static int seventhId = 2131361924;
    public static int eighthId = 2131361950;
    public static int ninthId = 2131361951;
    public static int tenthId = 2131361952;
    public static int eleventhId = 2131361953;
    public static int twelfthId = 2131361954;
    public static int thirteenthId = 2131361955;
    public static int fourteenthId = 2131361956;
    public static int statusTextId = 2131361965;
    public static int sixteenthId = 2131362069;
    public static int seventeenthId = 2131362187;
    public static int eighteenthId = 2131362230;
    public static int nineteenthId = 2131362299;

    /**
     * statusIconId is looked up as an ImageView, so the layout view carrying it must be an
     * ImageView or a subclass of it.
     */
    public static int statusIconId = 2131362307;
    public static int offeringIncludeId = 2131362334;
    public static int syncStatusIncludeId = 2131362335;
    public static int retryIncludeId = 2131362336;
    public static int statusIncludeId = 2131362338;
    public static int twentyFifthId = 2131362380;
    public static int twentySixthId = 2131362406;

    private R$id() {}
}
