/*
 * Inflates or wraps the activity_metro_crtm_section layout and exposes its ConstraintLayout root
 * plus six required views: two FrameLayouts, a MaterialDivider, an AppBarLayout, a
 * BottomNavigationView and a MaterialToolbar. bind resolves them by id in a fixed order and builds
 * the binding only when all six are found. The first missing one ends bind with a
 * NullPointerException that names its id. Field names here do not match the ids, so the mapping in
 * bind is the reference for which id fills which field.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.divider.MaterialDivider;
import com.cyrivo.free.madrid.R;

/**
 * Acesso auto-gerado aos widgets de linguagem de marcação do layout activity_metro_crtm_section.
 */
public final class ActivityMetroCrtmSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the id adsContainer, and divider below from adsDivider.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * Filled from the id fMainContent.
     */
    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityMetroCrtmSectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer,
            @NonNull MaterialDivider divider,
            @NonNull AppBarLayout appBarLayout,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull FrameLayout secondFrame,
            @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.secondFrame = secondFrame;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMetroCrtmSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMetroCrtmSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout root is returned; the optional parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_metro_crtm_section, parent, false);

        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityMetroCrtmSectionBinding bind(@NonNull View rootView) {

        int id = R.id.adsContainer;
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
        if (frameContainer != null) {

            id = R.id.adsDivider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {

                // appBarLayout, bottomNavigation and toolbar come from the ids y, C and t3
                // respectively; the exception message shows those same names if one is missing.
                id = R.id.y;
                AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
                if (appBarLayout != null) {

                    id = R.id.C;
                    BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
                    if (bottomNavigation != null) {

                        id = R.id.fMainContent;
                        FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
                        if (secondFrame != null) {

                            id = R.id.t3;
                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {

                                // The root is cast only after all six lookups pass; a root that is
                                // not a ConstraintLayout then throws ClassCastException.
                                return new ActivityMetroCrtmSectionBinding(
                                        (ConstraintLayout) rootView,
                                        frameContainer,
                                        divider,
                                        appBarLayout,
                                        bottomNavigation,
                                        secondFrame,
                                        toolbar
                                );
                            }
                        }
                    }
                }
            }
        }

        // For example, with adsContainer and adsDivider found but y missing, id holds y and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
