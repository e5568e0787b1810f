// Stand-in for play-services-maps (not served here): TileOverlayOptions, the provider and settings of a tile overlay.
package com.google.android.gms.maps.model;

/**
 * Lacks the Maps SDK visible and transparency setters, so isVisible stays true and getTransparency
 * stays 0.
 */
public final class TileOverlayOptions {
    private TileProvider tileProvider;
    private boolean fadeIn = true;
    private boolean visible = true;
    private float transparency;

    public TileOverlayOptions() {
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions fadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getTransparency() {
        return transparency;
    }
}
