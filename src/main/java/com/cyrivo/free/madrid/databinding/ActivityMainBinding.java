/*
 * Inflates or wraps the activity_main layout, whose root is a DrawerLayout, and exposes that root
 * with the navigation_view NavigationView and main_title TextView found beneath it. bind succeeds
 * only when both children exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.cyrivo.free.madrid.R;

/**
 * Acesso auto-gerado aos widgets de linguagem de marcação do layout activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Same object as rootView: bind casts the root itself rather than looking up a child, so
     * drawer calls go to the top-level view.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final TextView titleText;

    private ActivityMainBinding(
            @NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout,
            @NonNull NavigationView navigationView,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params; attaching is done below, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a DrawerLayout fails with
        // ClassCastException before either child is searched.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        int id = R.id.navigation_view;
        NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
        if (navigationView != null) {

            id = R.id.main_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {

                return new ActivityMainBinding(
                        (DrawerLayout) rootView,
                        drawerLayout,
                        navigationView,
                        titleText
                );
            }
        }

        // Reached when either lookup returns null; id then holds navigation_view if the first
        // failed, or main_title if only the second did.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
