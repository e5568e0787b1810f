/*
 * Pairs two app-open ad unit id strings, one of them named for testing.
 */
package com.alrofen.ads.lib.dependencies

data class AdmobAppOpenAdUnitsConfig(val testAdUniOpenApp: String, val adUnitOpenApp: String)
