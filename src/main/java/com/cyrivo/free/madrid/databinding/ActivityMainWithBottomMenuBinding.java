/*
 * Inflates or wraps the activity_main_with_bottom_menu layout and exposes its ConstraintLayout
 * root, a BottomNavigationView and a FragmentContainerView. bind finds bottom_navigation and then
 * fragment_container, and builds the binding only when both exist; otherwise a
 * NullPointerException names the missing id.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyrivo.free.madrid.R;

/**
 * Acesso auto-gerado aos widgets de linguagem de marcação do layout activity_main_with_bottom_menu.
 */
public final class ActivityMainWithBottomMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * The root itself rather than a child, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    private ActivityMainWithBottomMenuBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull ConstraintLayout contentLayout
    ) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainWithBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainWithBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root; a parent, when
        // given, only shapes its layout params.
        View root = inflater.inflate(R.layout.activity_main_with_bottom_menu, parent, false);

        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityMainWithBottomMenuBinding bind(@NonNull View rootView) {

        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation != null) {

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer != null) {

                // The cast happens only after both lookups succeed, so a missing child is reported
                // before a wrong root type would raise ClassCastException.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                // The same cast root fills both rootView and contentLayout.
                return new ActivityMainWithBottomMenuBinding(
                        contentLayout,
                        bottomNavigation,
                        fragmentContainer,
                        contentLayout
                );
            }
        }

        // If bottom_navigation is missing, id still holds it; if only fragment_container is
        // missing, id holds that one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
