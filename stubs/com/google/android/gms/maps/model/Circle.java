// Stand-in for play-services-maps (not served here): Circle, a circle on the map kept in memory with its options.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Circle {
    private final Consumer<Circle> onRemove;
    private final LatLng center;
    private final double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private boolean removed;

    /** Made by GoogleMap.addCircle; onRemove tells the map when the circle is removed. */
    public Circle(CircleOptions options, Consumer<Circle> onRemove) {
        this.onRemove = onRemove;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.accept(this);
        }
    }
}
