/*
 * Inflates or wraps the activity_metro_stop_times layout and exposes its ConstraintLayout root
 * plus twelve required views. These are a FrameLayout, an AppBarLayout, a Toolbar, a CardView,
 * three floating action buttons, two RecyclerViews, a TextView, a ProgressBar and a WebView. bind
 * resolves them by id in a fixed nested order and returns a binding only when every one is found.
 * The first missing view ends the chain with a NullPointerException that names its id.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrivo.free.madrid.R;

/**
 * Acesso auto-gerado aos widgets de linguagem de marcação do layout activity_metro_stop_times.
 */
public final class ActivityMetroStopTimesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Found under app_bar, while the Toolbar is a separate lookup; both must exist.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Three FloatingActionButton fields come from stop_times_fab, stop_times_fab_second and
     * stop_times_fab_third; they are separate views, and a miss on any one fails bind.
     */
    @NonNull
    public final FloatingActionButton floatingButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FloatingActionButton secondFloatingButton;

    /**
     * recyclerView and secondRecyclerView are two distinct lists, from stop_times_recycler and
     * stop_times_recycler_second.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * androidx.appcompat Toolbar found under the id toolbar, the same id the
     * activity_main_include_content binding uses for its Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FloatingActionButton thirdFloatingButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView secondRecyclerView;

    /**
     * A platform WebView, found last; it is required like every other field here, so a layout
     * without stop_times_web cannot be bound.
     */
    @NonNull
    public final WebView webView;

    /**
     * Private so every instance passes through bind's lookups and null checks.
     */
    private ActivityMetroStopTimesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer,
            @NonNull AppBarLayout appBarLayout,
            @NonNull FloatingActionButton floatingButton,
            @NonNull CardView cardView,
            @NonNull FloatingActionButton secondFloatingButton,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText,
            @NonNull Toolbar toolbar,
            @NonNull FloatingActionButton thirdFloatingButton,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView secondRecyclerView,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.appBarLayout = appBarLayout;
        this.floatingButton = floatingButton;
        this.cardView = cardView;
        this.secondFloatingButton = secondFloatingButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.thirdFloatingButton = thirdFloatingButton;
        this.progressBar = progressBar;
        this.secondRecyclerView = secondRecyclerView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind received, already cast; it is the same object the caller passed in
        // or inflate produced.
        return rootView;
    }

    @NonNull
    public static ActivityMetroStopTimesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the returned binding's root stays detached until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMetroStopTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the layout root itself; a non-null parent only
        // lends layout params.
        View root = inflater.inflate(R.layout.activity_metro_stop_times, parent, false);

        if (attachToParent) {
            // Runs only for attachToParent true, which then needs a non-null parent to avoid a
            // NullPointerException.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityMetroStopTimesBinding bind(@NonNull View rootView) {

        // frame_container is the same id the activity_metro_route binding checks first, and here
        // too it is the first lookup.
        int id = R.id.frame_container;
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
        if (frameContainer != null) {

            id = R.id.app_bar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {

                id = R.id.stop_times_fab;
                FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
                if (floatingButton != null) {

                    id = R.id.stop_times_card;
                    CardView cardView = ViewBindings.findChildViewById(rootView, id);
                    if (cardView != null) {

                        id = R.id.stop_times_fab_second;
                        FloatingActionButton secondFloatingButton = ViewBindings.findChildViewById(rootView, id);
                        if (secondFloatingButton != null) {

                            id = R.id.stop_times_recycler;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {

                                id = R.id.stop_times_title;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {

                                    // Eighth lookup; if it fails, the later fab, progress bar,
                                    // second recycler and web view are never searched.
                                    id = R.id.toolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {

                                        id = R.id.stop_times_fab_third;
                                        FloatingActionButton thirdFloatingButton = ViewBindings.findChildViewById(rootView, id);
                                        if (thirdFloatingButton != null) {

                                            id = R.id.stop_times_progress;
                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                            if (progressBar != null) {

                                                id = R.id.stop_times_recycler_second;
                                                RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (secondRecyclerView != null) {

                                                    id = R.id.stop_times_web;
                                                    WebView webView = ViewBindings.findChildViewById(rootView, id);
                                                    if (webView != null) {

                                                        // The ConstraintLayout cast is applied only after
                                                        // all twelve lookups succeed, so a wrong root type
                                                        // surfaces as ClassCastException here.
                                                        return new ActivityMetroStopTimesBinding(
                                                                (ConstraintLayout) rootView,
                                                                frameContainer,
                                                                appBarLayout,
                                                                floatingButton,
                                                                cardView,
                                                                secondFloatingButton,
                                                                recyclerView,
                                                                titleText,
                                                                toolbar,
                                                                thirdFloatingButton,
                                                                progressBar,
                                                                secondRecyclerView,
                                                                webView
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For instance, with everything up to stop_times_progress found but
        // stop_times_recycler_second missing, id holds that id and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
