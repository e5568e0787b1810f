package com.alrofen.transit.shared.mvp.domain.entities.contracts

/**
 * This has no members, so implementing it is the whole signal.
 */
interface ISharedOpenAppAdExcludedActivity {
    // Interface to test if an activity must not show the OpenAppAd
}
