// Stand-in for play-services-ads (not served here): the AdMob adapter class, used only as a key for network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
