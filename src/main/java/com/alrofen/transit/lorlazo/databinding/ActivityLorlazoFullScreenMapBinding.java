/*
 * Gives typed access to a layout whose ConstraintLayout root holds a frame container, a divider
 * and a SubsamplingScaleImageView. Callers either use inflate, which builds the tree and hands it
 * to bind, or call bind on an existing tree. bind looks up each child by id and throws on the
 * first one it cannot find. Since only bind calls the private constructor, every binding holds
 * three non-null children.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alrofen.transit.lorlazo.R;
import com.google.android.material.divider.MaterialDivider;

/**
 * A view binding class for the resource {@code R.layout.activity_lorlazo_full_screen_map}.
 */
public final class ActivityLorlazoFullScreenMapBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final SubsamplingScaleImageView mapView;

    private ActivityLorlazoFullScreenMapBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameContainer, @NonNull MaterialDivider divider,
            @NonNull SubsamplingScaleImageView mapView) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLorlazoFullScreenMapBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break out of the labelled block leaves it naming the
        // view that could not be found.
        int id;
        missingId:
        {
            id = R.id.adsContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.adsDivider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.mapView;
            SubsamplingScaleImageView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // fails here with ClassCastException instead of the message below.
            return new ActivityLorlazoFullScreenMapBinding((ConstraintLayout) rootView, frameContainer,
                    divider, mapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLorlazoFullScreenMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLorlazoFullScreenMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can give the root layout parameters. Attaching
        // happens afterwards through addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_lorlazo_full_screen_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
