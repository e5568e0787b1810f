// Stand-in for play-services-maps (not served here): SupportMapFragment, a fragment with an empty view that hands out a GoogleMap.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * An empty FrameLayout stands in for the library's drawn map, so nothing is rendered; a touch
 * whose up point stays within the touch slop of its down point becomes a tap on the map, and there
 * is no pan, zoom or rotate handling.
 */
public class SupportMapFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private CameraPosition layoutCamera;

    public SupportMapFragment() {
    }

    /**
     * The layout's map:cameraTargetLat and map:cameraTargetLng (both, or neither counts) and map:cameraZoom give the
     * map's starting camera (attributes declared in the app's res/values/parking.xml, as this stand-in has no resources).
     */
    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        Float lat = null;
        Float lng = null;
        float zoom = 0f;
        // Only the camera target and zoom attributes are read here; the library also takes
        // cameraTilt, cameraBearing and its other map options from the layout, which this stub
        // ignores.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("cameraTargetLat".equals(name)) lat = attrs.getAttributeFloatValue(i, 0f);
            else if ("cameraTargetLng".equals(name)) lng = attrs.getAttributeFloatValue(i, 0f);
            else if ("cameraZoom".equals(name)) zoom = attrs.getAttributeFloatValue(i, 0f);
        }
        if (lat != null && lng != null) {
            layoutCamera = new CameraPosition(new LatLng(lat, lng), zoom, 0f, 0f);
        }
    }

    /** Calls back on the main looper with this fragment's map (the same map every time). */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Unlike the library, which throws IllegalStateException when getMapAsync is called off
        // the main thread, this stub accepts any thread and only posts the callback to the main
        // looper.
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        final GoogleMap readyMap = obtainMap();
        handler.post(() -> {
            callback.onMapReady(readyMap);
            // Nothing is drawn, so the map counts as loaded straight after it is ready.
            handler.post(readyMap::markLoaded);
        });
    }

    private GoogleMap obtainMap() {
        if (map == null) {
            map = new GoogleMap(getContext() != null ? getContext().getApplicationContext() : null);
            if (layoutCamera != null) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(layoutCamera));
            }
            if (getView() != null) {
                map.attachView(getView());
            }
        }
        return map;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        final int touchSlop = ViewConfiguration.get(inflater.getContext()).getScaledTouchSlop();
        final float[] down = new float[2];
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down[0] = event.getX();
                    down[1] = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (map != null && Math.abs(event.getX() - down[0]) <= touchSlop
                            && Math.abs(event.getY() - down[1]) <= touchSlop) {
                        map.onTap(event.getX(), event.getY());
                    }
                    return true;
                default:
                    return true;
            }
        });
        if (map != null) {
            map.attachView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (map != null) {
            map.attachView(view);
        }
    }

    @Override
    public void onDestroyView() {
        if (map != null) {
            map.attachView(null);
        }
        super.onDestroyView();
    }
}
