// Stand-in for play-services-maps (not served here): SupportMapFragment, a fragment with an empty view that hands out a GoogleMap.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public SupportMapFragment() {
    }

    /** Calls back on the main looper with this fragment's map (the same map every time). */
    public void getMapAsync(final OnMapReadyCallback callback) {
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
