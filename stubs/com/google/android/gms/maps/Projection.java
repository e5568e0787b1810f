// Stand-in for play-services-maps (not served here): Projection, a Web Mercator snapshot of the camera over the map view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Screen pixels relate to the camera as on a north-up, untilted Web Mercator map with 256dp tiles;
 * the camera target sits in the middle of the view.
 */
public final class Projection {
    static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public VisibleRegion getVisibleRegion() {
        double world = worldSize(camera.zoom, density);
        double cx = mercatorX(camera.target.longitude) * world;
        double cy = mercatorY(camera.target.latitude) * world;
        double north = latitudeOf((cy - height / 2.0) / world);
        double south = latitudeOf((cy + height / 2.0) / world);
        LatLngBounds bounds;
        LatLng farLeft;
        LatLng farRight;
        LatLng nearLeft;
        LatLng nearRight;
        if (width >= world) {
            // The whole width of the world is in view.
            farLeft = new LatLng(north, -180.0);
            farRight = new LatLng(north, 179.999999);
            nearLeft = new LatLng(south, -180.0);
            nearRight = new LatLng(south, 179.999999);
        } else {
            double west = longitudeOf((cx - width / 2.0) / world);
            double east = longitudeOf((cx + width / 2.0) / world);
            farLeft = new LatLng(north, west);
            farRight = new LatLng(north, east);
            nearLeft = new LatLng(south, west);
            nearRight = new LatLng(south, east);
        }
        bounds = new LatLngBounds(nearLeft, farRight);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    /** Screen position (pixels from the view's top-left) of a point. */
    double[] toScreen(LatLng point) {
        double world = worldSize(camera.zoom, density);
        double dx = mercatorX(point.longitude) - mercatorX(camera.target.longitude);
        // Take the shorter way round the world.
        if (dx > 0.5) dx -= 1.0;
        if (dx < -0.5) dx += 1.0;
        double dy = mercatorY(point.latitude) - mercatorY(camera.target.latitude);
        return new double[] {width / 2.0 + dx * world, height / 2.0 + dy * world};
    }

    /** The point under a screen position (pixels from the view's top-left). */
    LatLng fromScreen(double x, double y) {
        double world = worldSize(camera.zoom, density);
        double mx = mercatorX(camera.target.longitude) + (x - width / 2.0) / world;
        double my = mercatorY(camera.target.latitude) + (y - height / 2.0) / world;
        return new LatLng(latitudeOf(my), longitudeOf(mx));
    }

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    static double mercatorY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double fractionX) {
        return fractionX * 360.0 - 180.0;
    }

    static double latitudeOf(double fractionY) {
        double y = Math.max(0.0, Math.min(1.0, fractionY));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
