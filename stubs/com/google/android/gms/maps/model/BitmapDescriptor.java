// Stand-in for play-services-maps (not served here): BitmapDescriptor, an icon description that remembers its source.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap this descriptor was made from, or null when it came from a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource id this descriptor was made from, or 0 when it came from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String toString() {
        return bitmap != null ? "BitmapDescriptor{bitmap=" + bitmap + "}"
                : "BitmapDescriptor{resourceId=0x" + Integer.toHexString(resourceId) + "}";
    }
}
