/*
 * Holds layout resource IDs as static ints; ActivityBikeSectionBinding.inflate passes
 * activityBikeSectionLayoutId to LayoutInflater, while the other bindings here read their layouts
 * from the separate R class.
 */
package com.alrofen.transit.bike;

public final class R$layout {

    private R$layout() {
    }

    public static int activityBikeSectionLayoutId = 2131558430;

    public static int activityBikeSection2LayoutId = 2131558431;

    public static int fragmentBikeStationMapLayoutId = 2131558515;

    public static int fragmentBikeStationsFavoritesLayoutId = 2131558516;

    public static int infoWindowBikeStationLayoutId = 2131558581;

    public static int viewHolderBikeStationFavoriteLayoutId = 2131558745;
}
