// Stand-in for play-services-maps (not served here): Marker, a map marker kept in memory with its state and tag.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;
import java.util.function.Predicate;

public final class Marker {
    private static int nextId;

    private final String id;
    private final Consumer<Marker> onRemove;
    private final Predicate<Marker> onShowInfoWindow;
    private final Consumer<Marker> onHideInfoWindow;

    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float rotation;
    private boolean flat;
    private boolean visible;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    /**
     * Made by GoogleMap.addMarker; the callbacks tell the map about removal and info
     * window changes (the show callback answers whether the window opened).
     */
    public Marker(MarkerOptions options, Consumer<Marker> onRemove, Predicate<Marker> onShowInfoWindow,
                  Consumer<Marker> onHideInfoWindow) {
        synchronized (Marker.class) {
            this.id = "m" + (nextId++);
        }
        this.onRemove = onRemove;
        this.onShowInfoWindow = onShowInfoWindow;
        this.onHideInfoWindow = onHideInfoWindow;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.rotation = options.getRotation();
        this.flat = options.isFlat();
        this.visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** The icon last set (null means the default marker). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * Anchor, rotation and flatness stay fixed once the marker is made, because this stub, unlike
     * the library's Marker, has no setters for them; snippet, alpha and z-index are not kept at
     * all.
     */
    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible && infoWindowShown) {
            hideInfoWindow();
        }
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        if (removed || !visible) {
            return;
        }
        if (onShowInfoWindow.test(this)) {
            infoWindowShown = true;
        }
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            onHideInfoWindow.accept(this);
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        if (removed) {
            return;
        }
        hideInfoWindow();
        removed = true;
        onRemove.accept(this);
    }
}
