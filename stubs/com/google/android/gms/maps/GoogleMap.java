// Stand-in for play-services-maps (not served here): GoogleMap, an in-memory map (camera, markers, shapes, overlays, listeners; nothing drawn).
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** The pixel area the camera works in: the map view less the map padding. */
    static final class Viewport {
        final int width;
        final int height;
        final float density;

        Viewport(int width, int height, float density) {
            this.width = width;
            this.height = height;
            this.density = density;
        }
    }

    private static final float DEFAULT_MIN_ZOOM = 2f;
    private static final float DEFAULT_MAX_ZOOM = 21f;
    /** Screen size assumed before the map view has been laid out. */
    private static final int DEFAULT_WIDTH_DP = 360;
    private static final int DEFAULT_HEIGHT_DP = 640;
    /** Tap target of a marker drawn with the default icon. */
    private static final int DEFAULT_MARKER_WIDTH_DP = 27;
    private static final int DEFAULT_MARKER_HEIGHT_DP = 43;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final UiSettings uiSettings = new UiSettings();

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();

    private View view;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), DEFAULT_MIN_ZOOM, 0f, 0f);
    private float minZoom = DEFAULT_MIN_ZOOM;
    private float maxZoom = DEFAULT_MAX_ZOOM;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private boolean loaded;

    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private InfoWindowAdapter infoWindowAdapter;

    private Marker infoWindowMarker;
    private View infoWindowView;

    private Runnable pendingAnimation;
    private CancelableCallback pendingAnimationCallback;
    private final Runnable idleNotification = () -> {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    };

    GoogleMap(Context context) {
        this.context = context;
    }

    // ---- Camera -------------------------------------------------------------------------------

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPendingAnimation();
        setCamera(update.move.apply(cameraPosition, viewport()));
        notifyCameraIdle();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * Nothing moves in steps: one posted runnable sets the final camera, calls onFinish and queues
     * the idle notice, whereas the SDK eases the camera over many frames; a newer move or
     * animation before that post runs cancels it through onCancel.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        cancelPendingAnimation();
        // The target is worked out now, with the padding and camera of this moment.
        final CameraPosition target = update.move.apply(cameraPosition, viewport());
        final Runnable animation = new Runnable() {
            @Override
            public void run() {
                if (pendingAnimation != this) {
                    return;
                }
                pendingAnimation = null;
                pendingAnimationCallback = null;
                setCamera(target);
                if (callback != null) {
                    callback.onFinish();
                }
                notifyCameraIdle();
            }
        };
        pendingAnimation = animation;
        pendingAnimationCallback = callback;
        handler.post(animation);
    }

    private void cancelPendingAnimation() {
        if (pendingAnimation == null) {
            return;
        }
        handler.removeCallbacks(pendingAnimation);
        CancelableCallback callback = pendingAnimationCallback;
        pendingAnimation = null;
        pendingAnimationCallback = null;
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        // Tilt is clamped to 0 to 90 at every zoom, while the SDK allows less tilt at low zooms.
        float tilt = Math.max(0f, Math.min(90f, position.tilt));
        float bearing = ((position.bearing % 360f) + 360f) % 360f;
        cameraPosition = new CameraPosition(position.target, zoom, tilt, bearing);
    }

    /**
     * Here idle follows each jump on the next main-looper pass, not the end of a gesture or eased
     * animation; dropping the queued notice first folds several moves in one pass into one call.
     */
    private void notifyCameraIdle() {
        handler.removeCallbacks(idleNotification);
        handler.post(idleNotification);
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = minZoomPreference;
        if (maxZoom < minZoom) {
            maxZoom = minZoom;
        }
        setCamera(cameraPosition);
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
        if (minZoom > maxZoom) {
            minZoom = maxZoom;
        }
        setCamera(cameraPosition);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public Projection getProjection() {
        float density = density();
        return new Projection(cameraPosition, viewWidth(density), viewHeight(density), density);
    }

    private Viewport viewport() {
        float density = density();
        int width = Math.max(1, viewWidth(density) - paddingLeft - paddingRight);
        int height = Math.max(1, viewHeight(density) - paddingTop - paddingBottom);
        return new Viewport(width, height, density);
    }

    private float density() {
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return metrics.density > 0 ? metrics.density : 1f;
    }

    private int viewWidth(float density) {
        if (view != null && view.getWidth() > 0) {
            return view.getWidth();
        }
        return Math.round(DEFAULT_WIDTH_DP * density);
    }

    private int viewHeight(float density) {
        if (view != null && view.getHeight() > 0) {
            return view.getHeight();
        }
        return Math.round(DEFAULT_HEIGHT_DP * density);
    }

    // ---- Map settings -------------------------------------------------------------------------

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only the flag is kept: no location permission is checked and no dot is drawn, unlike the
     * SDK, which throws SecurityException when the app lacks location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Keeps the style (nothing is drawn) and reports it as applied. */
    public boolean setMapStyle(MapStyleOptions style) {
        // The JSON is never parsed, so even a malformed style gives true, unlike the SDK, which
        // returns false when it finds problems in the style.
        mapStyle = style;
        return true;
    }

    // ---- Shapes and overlays ------------------------------------------------------------------

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers::remove, this::openInfoWindow, this::closeInfoWindow);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines::remove);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles::remove);
        circles.add(circle);
        return circle;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("TileOverlay.Options must have a TileProvider");
        }
        TileOverlay overlay = new TileOverlay(options, tileOverlays::remove);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Removes every marker, polyline, circle and tile overlay. */
    public void clear() {
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
        for (Circle circle : new ArrayList<>(circles)) {
            circle.remove();
        }
        for (TileOverlay overlay : new ArrayList<>(tileOverlays)) {
            overlay.remove();
        }
    }

    // ---- Info windows -------------------------------------------------------------------------

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private boolean openInfoWindow(Marker marker) {
        if (!markers.contains(marker)) {
            return false;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            // The default window shows the title; without a title there is no window.
            if (marker.getTitle() == null) {
                return false;
            }
            // The default window is a bare TextView holding the title, while the SDK's default
            // window also shows the snippet.
            if (context != null) {
                TextView text = new TextView(context);
                text.setText(marker.getTitle());
                window = text;
            }
        }
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            infoWindowMarker.hideInfoWindow();
        }
        if (window != null) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            window.measure(unspecified, unspecified);
        }
        infoWindowMarker = marker;
        infoWindowView = window;
        return true;
    }

    private void closeInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    // ---- Listeners ----------------------------------------------------------------------------

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded && callback != null) {
            handler.post(() -> {
                if (onMapLoadedCallback == callback) {
                    onMapLoadedCallback = null;
                    callback.onMapLoaded();
                }
            });
        }
    }

    // ---- Calls from SupportMapFragment --------------------------------------------------------

    void attachView(View view) {
        this.view = view;
    }

    /** The map has "rendered": the loaded callback fires once. */
    void markLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        OnMapLoadedCallback callback = onMapLoadedCallback;
        onMapLoadedCallback = null;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    /**
     * A tap at (x, y) pixels in the map view: an open info window, then the top-most visible marker
     * under the finger, then the empty map.
     */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float density = density();

        if (infoWindowMarker != null && infoWindowView != null) {
            double[] bounds = markerBounds(projection, infoWindowMarker, density);
            int w = infoWindowView.getMeasuredWidth();
            int h = infoWindowView.getMeasuredHeight();
            double centerX = (bounds[0] + bounds[2]) / 2.0;
            if (x >= centerX - w / 2.0 && x <= centerX + w / 2.0 && y >= bounds[1] - h && y <= bounds[1]) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
                }
                return;
            }
        }

        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible()) {
                continue;
            }
            double[] bounds = markerBounds(projection, marker, density);
            if (x >= bounds[0] && x <= bounds[2] && y >= bounds[1] && y <= bounds[3]) {
                if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
                    return;
                }
                // Default behaviour: open the info window and centre the marker.
                marker.showInfoWindow();
                animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                return;
            }
        }

        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreen(x, y));
        }
    }

    /** left, top, right, bottom of a marker's icon on screen. */
    private static double[] markerBounds(Projection projection, Marker marker, float density) {
        double[] point = projection.toScreen(marker.getPosition());
        double w = DEFAULT_MARKER_WIDTH_DP * density;
        double h = DEFAULT_MARKER_HEIGHT_DP * density;
        BitmapDescriptor icon = marker.getIcon();
        if (icon != null && icon.getBitmap() != null) {
            Bitmap bitmap = icon.getBitmap();
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }
        double left = point[0] - marker.getAnchorU() * w;
        double top = point[1] - marker.getAnchorV() * h;
        return new double[] {left, top, left + w, top + h};
    }
}
