// Stand-in for play-services-ads (not served here): the status handed to the initialization listener; it reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
