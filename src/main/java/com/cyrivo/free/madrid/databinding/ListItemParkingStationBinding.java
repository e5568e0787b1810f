/*
 * Binds a layout whose root is itself a ParkingStationItemView and exposes that view both as the
 * root and as stationView. Inflating R.layout.h0 feeds bind, which does no child lookups; it only
 * checks for null and casts.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.views.parking.ParkingStationItemView;

public final class ListItemParkingStationBinding implements ViewBinding {
    @NonNull
    private final ParkingStationItemView rootView;

    @NonNull
    public final ParkingStationItemView stationView;

    private ListItemParkingStationBinding(@NonNull ParkingStationItemView rootView, @NonNull ParkingStationItemView stationView) {
        this.rootView = rootView;
        this.stationView = stationView;
    }

    @Override
    @NonNull
    public ParkingStationItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemParkingStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemParkingStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.h0, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ListItemParkingStationBinding bind(@NonNull View rootView) {
        // A null argument throws an NPE carrying the message "rootView" before any cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // stationView and the root are the same object, and a root of any other type makes this
        // cast throw ClassCastException.
        final ParkingStationItemView stationView = (ParkingStationItemView) rootView;
        return new ListItemParkingStationBinding((ParkingStationItemView) rootView, stationView);
    }
}
