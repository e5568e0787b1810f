/*
 * Wraps an inflated holder layout so its three child views are reached through typed fields.
 * inflate builds the view tree and hands it to bind, which looks up each child by id and casts it.
 * bind then either returns a filled binding or throws, naming the first id it could not find.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.weathersubmodule.R;
import com.google.android.material.divider.MaterialDivider;

public final class ActivityWeatherHolderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final MaterialDivider divider;
    /**
     * Holds the child found under R.id.adsContainer, not one with a frameLayout id; divider
     * likewise comes from R.id.adsDivider.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityWeatherHolderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout, @NonNull MaterialDivider divider, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWeatherHolderBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a failed check drops out of the nested
        // ifs, it still names the view that was missing.
        int id = R.id.adsContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.adsDivider;
            MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.contentFrame;
                FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentFrame != null) {
                    // Casting rootView throws ClassCastException if the root of the layout is not
                    // a ConstraintLayout.
                    return new ActivityWeatherHolderBinding((ConstraintLayout) rootView, frameLayout, divider, contentFrame);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityWeatherHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherHolderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind runs on the new view itself; when attachToParent is
        // true the view is added afterwards, and a null parent then throws NullPointerException.
        View view = inflater.inflate(R.layout.activity_weather_holder, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
