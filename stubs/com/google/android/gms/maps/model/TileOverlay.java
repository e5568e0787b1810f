// Stand-in for play-services-maps (not served here): TileOverlay, a tile layer kept in memory (tiles are never fetched).
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class TileOverlay {
    private final Consumer<TileOverlay> onRemove;
    private final TileProvider tileProvider;
    private final boolean fadeIn;
    private boolean visible;
    private float transparency;
    private boolean removed;

    /** Made by GoogleMap.addTileOverlay; onRemove tells the map when the overlay is removed. */
    public TileOverlay(TileOverlayOptions options, Consumer<TileOverlay> onRemove) {
        this.onRemove = onRemove;
        this.tileProvider = options.getTileProvider();
        this.fadeIn = options.getFadeIn();
        this.visible = options.isVisible();
        this.transparency = options.getTransparency();
    }

    /** The provider this overlay was created with. */
    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        if (transparency < 0f || transparency > 1f) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        this.transparency = transparency;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.accept(this);
        }
    }
}
