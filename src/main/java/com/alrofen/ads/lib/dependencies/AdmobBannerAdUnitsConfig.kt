/*
 * Holds the banner ad ids: the app id, a test unit, a first-banner unit, a managed-banner unit and
 * fourteen floor-named units, which are also exposed as an ordered list.
 */
package com.alrofen.ads.lib.dependencies

data class AdmobBannerAdUnitsConfig(
    val admobAppId: String,

    val testAdUnit: String,
    val adUnitFirstBanner: String,

    val adUnitFloor_4_00: String,
    val adUnitFloor_3_00: String,
    val adUnitFloor_2_00: String,
    val adUnitFloor_1_50: String,
    val adUnitFloor_1_00: String,
    val adUnitFloor_0_70: String,
    val adUnitFloor_0_50: String,
    val adUnitFloor_0_35: String,
    val adUnitFloor_0_20: String,
    val adUnitFloor_0_10: String,
    val adUnitFloor_0_08: String,
    val adUnitFloor_0_06: String,
    val adUnitFloor_0_04: String,
    val adUnitFloor_0_00: String,

    val adUnitAdmobManagedBanner: String
) {
    /**
     * Built on first access and then cached, the list runs from the 4_00 name down to 0_00, so
     * index 0 is adUnitFloor_4_00 and index 13 is adUnitFloor_0_00.
     */
    val adUnitFloorList by lazy {
        listOf(
            adUnitFloor_4_00,
            adUnitFloor_3_00,
            adUnitFloor_2_00,
            adUnitFloor_1_50,
            adUnitFloor_1_00,
            adUnitFloor_0_70,

            adUnitFloor_0_50,
            adUnitFloor_0_35,
            adUnitFloor_0_20,

            adUnitFloor_0_10,
            adUnitFloor_0_08,
            adUnitFloor_0_06,
            adUnitFloor_0_04,
            adUnitFloor_0_00
        )
    }

}
