/*
 * Gives typed access to a section layout whose ConstraintLayout root holds a frame container,
 * divider, app bar, bottom navigation view, section frame and toolbar. bind looks up these six
 * children by id, in that order, and throws a NullPointerException naming the first absent one.
 * inflate builds the tree and routes it through bind. A constructed binding therefore always holds
 * six non-null children.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.lorlazo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.divider.MaterialDivider;

/**
 * A view binding class for the resource {@code R.layout.activity_lorlazo_section}.
 */
public final class ActivityLorlazoSectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * Here the section frame is found under R.id.frameSection itself, so its field and id names
     * agree.
     */
    @NonNull
    public final FrameLayout frameSection;

    @NonNull
    public final Toolbar toolbar;

    private ActivityLorlazoSectionBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameContainer, @NonNull MaterialDivider divider,
            @NonNull AppBarLayout appBar, @NonNull BottomNavigationView bottomNavigation,
            @NonNull FrameLayout frameSection, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.appBar = appBar;
        this.bottomNavigation = bottomNavigation;
        this.frameSection = frameSection;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLorlazoSectionBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the labelled block early and skips the return. Control therefore
        // reaches the throw only when a lookup failed, and id names that lookup.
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

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.frameSection;
            FrameLayout frameSection = ViewBindings.findChildViewById(rootView, id);
            if (frameSection == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Example: with all six children present, no break fires and this return ends the
            // method, so the throw below is never reached.
            return new ActivityLorlazoSectionBinding((ConstraintLayout) rootView, frameContainer, divider,
                    appBar, bottomNavigation, frameSection, toolbar);
        }
        // getResourceName resolves the numeric value held in id into its name. When only the
        // toolbar is absent, the message is the prefix followed by the toolbar's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLorlazoSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the caller receives a root with no parent and attaches it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLorlazoSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent because addView is called on it. false
        // leaves the root unattached but still sized for the parent.
        View root = inflater.inflate(R.layout.activity_lorlazo_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
