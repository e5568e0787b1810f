/*
 * Inflates or wraps the activity_metro_route layout and exposes its LinearLayout root plus
 * fourteen required views. These include a SlidingUpPanelLayout, a RecyclerView, a CardView, a
 * floating action button, a ProgressBar, a FrameLayout, an ImageView, two LinearLayout panels and
 * five TextViews. bind checks each id in a fixed order, nesting every check inside the previous
 * one, and creates the binding only when all fourteen are found. A missing view stops the chain at
 * once and is named in a NullPointerException built from the id held at that moment.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrivo.free.madrid.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Acesso auto-gerado aos widgets de linguagem de marcação do layout activity_metro_route.
 */
public final class ActivityMetroRouteBinding implements ViewBinding {
    /**
     * Root typed as LinearLayout; bind casts the view it receives to this type, so a root of
     * another class fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved from frame_container, an id also checked by the activity_metro_stop_times binding;
     * both refer to the same R.id value.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FloatingActionButton floatingButton;

    /**
     * Plain ImageView from route_image, typed as the platform widget rather than
     * AppCompatImageView.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Two separate LinearLayouts, found under route_panel_top and route_panel_bottom; they are
     * distinct from the LinearLayout root.
     */
    @NonNull
    public final LinearLayout panelTopLayout;

    @NonNull
    public final LinearLayout panelBottomLayout;

    /**
     * A platform ProgressBar here, unlike the Material progress indicators of the loading and
     * content bindings.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * SlidingUpPanelLayout comes from the com.sothree.slidinguppanel library rather than the
     * platform or androidx, so this class needs that library on the classpath.
     */
    @NonNull
    public final SlidingUpPanelLayout slidingPanel;

    /**
     * titleText and the four numbered TextViews are each looked up separately; any one missing
     * fails the whole bind.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Only bind calls this, after finding every child view, so each child field is non-null as its
     * annotation states.
     */
    private ActivityMetroRouteBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frameContainer,
            @NonNull CardView cardView,
            @NonNull FloatingActionButton floatingButton,
            @NonNull ImageView imageView,
            @NonNull LinearLayout panelTopLayout,
            @NonNull LinearLayout panelBottomLayout,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull SlidingUpPanelLayout slidingPanel,
            @NonNull TextView titleText,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText
    ) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.cardView = cardView;
        this.floatingButton = floatingButton;
        this.imageView = imageView;
        this.panelTopLayout = panelTopLayout;
        this.panelBottomLayout = panelBottomLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.slidingPanel = slidingPanel;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMetroRouteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMetroRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes the inflater return the layout's root; a non-null
        // parent still lends layout params.
        View root = inflater.inflate(R.layout.activity_metro_route, parent, false);

        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException
            // before any lookup.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityMetroRouteBinding bind(@NonNull View rootView) {

        // Each id assignment precedes its lookup, so the variable always names the view being
        // checked; on a miss it is left pointing at that view.
        int id = R.id.frame_container;
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
        if (frameContainer != null) {

            id = R.id.route_card;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {

                id = R.id.route_fab;
                FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
                if (floatingButton != null) {

                    id = R.id.route_image;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {

                        id = R.id.route_panel_top;
                        LinearLayout panelTopLayout = ViewBindings.findChildViewById(rootView, id);
                        if (panelTopLayout != null) {

                            id = R.id.route_panel_bottom;
                            LinearLayout panelBottomLayout = ViewBindings.findChildViewById(rootView, id);
                            if (panelBottomLayout != null) {

                                id = R.id.route_progress;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {

                                    id = R.id.route_recycler;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {

                                        // Checked ninth: if route_recycler is present but
                                        // sliding_panel is not, bind skips the remaining five
                                        // TextView lookups and reports sliding_panel.
                                        id = R.id.sliding_panel;
                                        SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
                                        if (slidingPanel != null) {

                                            id = R.id.route_title;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {

                                                id = R.id.route_text_first;
                                                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                                                if (firstText != null) {

                                                    id = R.id.route_text_second;
                                                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                                    if (secondText != null) {

                                                        id = R.id.route_text_third;
                                                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                                        if (thirdText != null) {

                                                            id = R.id.route_text_fourth;
                                                            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                                            if (fourthText != null) {

                                                                // The root cast runs last, after all fourteen
                                                                // lookups; a root that is not a LinearLayout throws
                                                                // ClassCastException here instead of a missing-view
                                                                // error.
                                                                return new ActivityMetroRouteBinding(
                                                                        (LinearLayout) rootView,
                                                                        frameContainer,
                                                                        cardView,
                                                                        floatingButton,
                                                                        imageView,
                                                                        panelTopLayout,
                                                                        panelBottomLayout,
                                                                        progressBar,
                                                                        recyclerView,
                                                                        slidingPanel,
                                                                        titleText,
                                                                        firstText,
                                                                        secondText,
                                                                        thirdText,
                                                                        fourthText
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
            }
        }

        // getResourceName converts the held int id into its package:type/name form, so a missing
        // route_text_fourth is reported by that name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
