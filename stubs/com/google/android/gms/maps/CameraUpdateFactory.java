// Stand-in for play-services-maps (not served here): CameraUpdateFactory, building camera moves (target, zoom, bounds).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, viewport) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, viewport) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, viewport) ->
                new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate((current, viewport) -> cameraPosition);
    }

    /** Centres the bounds and picks the largest zoom at which they fit, padding pixels in from each edge. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        // Before the map view is laid out, the viewport uses the assumed 360 by 640 dp screen,
        // whereas the SDK throws IllegalStateException when the map size is still zero.
        return new CameraUpdate((current, viewport) -> {
            double west = bounds.southwest.longitude;
            double east = bounds.northeast.longitude;
            double lngSpan = east - west;
            if (lngSpan < 0) {
                lngSpan += 360.0;
            }
            double topY = Projection.mercatorY(bounds.northeast.latitude);
            double bottomY = Projection.mercatorY(bounds.southwest.latitude);
            double fractionX = lngSpan / 360.0;
            double fractionY = Math.abs(bottomY - topY);
            double availableWidth = Math.max(1, viewport.width - 2 * padding);
            double availableHeight = Math.max(1, viewport.height - 2 * padding);
            double tile = 256.0 * viewport.density;
            double zoom = Double.POSITIVE_INFINITY;
            if (fractionX > 0) {
                zoom = Math.min(zoom, log2(availableWidth / (tile * fractionX)));
            }
            if (fractionY > 0) {
                zoom = Math.min(zoom, log2(availableHeight / (tile * fractionY)));
            }
            double centerLng = west + lngSpan / 2.0;
            double centerLat = Projection.latitudeOf((topY + bottomY) / 2.0);
            // A single point (no span) is shown at the closest zoom; GoogleMap clamps it.
            float z = Double.isInfinite(zoom) ? Float.MAX_VALUE : (float) zoom;
            return new CameraPosition(new LatLng(centerLat, centerLng), z, 0f, 0f);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
