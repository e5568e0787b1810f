/*
 * Holds view ID resource values as static ints that binding classes pass to
 * ViewBindings.findChildViewById; ActivityBikeSectionBinding reads contentFrameId, dividerId,
 * appBarId, bottomNavigationId, fragmentContainerId and toolbarId from here. The fields are not
 * final, so each read fetches the current value and none can be a switch case label.
 */
package com.alrofen.transit.bike;

public final class R$id {

    private R$id() {
    }

    public static int retryId = 2131362337;

    public static int mapContainerId = 2131362438;

    public static int favoritesProgressIndicatorId = 2131362728;

    public static int addButtonId = 2131362747;

    public static int priceTextId = 2131362882;

    public static int overlayId = 2131362916;

    public static int idEntry469 = 2131362921;

    public static int idEntry46a = 2131362922;

    public static int toolbarId = 2131363027;

    /**
     * Declaration order does not follow numeric order: every field above holds a larger value than
     * any field from here on, and nothing in the class depends on either order.
     */
    public static int contentFrameId = 2131361894;

    public static int dividerId = 2131361895;

    public static int appBarId = 2131361920;

    public static int titleTextId = 2131361935;

    public static int subtitleTextId = 2131361936;

    public static int groupEmptyId = 2131361945;

    public static int iconFirstId = 2131361946;

    public static int nameTextId = 2131361947;

    public static int locateImageId = 2131361961;

    public static int addressTextId = 2131361962;

    public static int switchViewId = 2131361963;

    public static int iconImageId = 2131361964;

    public static int bottomNavigationId = 2131361969;

    public static int fragmentContainerId = 2131362065;

    public static int mapProgressIndicatorId = 2131362074;

    public static int separatorTopId = 2131362134;

    public static int separatorBottomId = 2131362135;

    public static int refreshImageId = 2131362136;

    public static int leftIconId = 2131362137;

    public static int rightIconSecondId = 2131362143;

    public static int iconSecondId = 2131362147;

    public static int groupFavoritesId = 2131362148;

    public static int countTextId = 2131362149;

    public static int rightIconId = 2131362202;

    public static int favoritesListId = 2131362205;

    public static int guidelineId = 2131362262;
}
