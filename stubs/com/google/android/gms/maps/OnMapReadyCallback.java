// Stand-in for play-services-maps (not served here): OnMapReadyCallback, told when a GoogleMap is ready to use.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
