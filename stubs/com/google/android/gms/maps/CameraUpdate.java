// Stand-in for play-services-maps (not served here): CameraUpdate, a camera move made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    /** Works out the new camera from the current one and the map's viewport. */
    interface Move {
        CameraPosition apply(CameraPosition current, GoogleMap.Viewport viewport);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
