/*
 * Gives typed access to a stop-line-times layout whose ConstraintLayout root holds ten required
 * children: a frame container and divider, an app bar and toolbar, two floating action buttons, an
 * image, a linear layout, a linear progress indicator and a list. bind resolves them by id in a
 * fixed order and throws on the first absent one, while inflate builds the tree and passes it to
 * bind. Several fields take their views from ids with different names, so a field's name alone
 * does not tell which id fills it.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.lorlazo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * A view binding class for the resource {@code R.layout.activity_lorlazo_stop_line_times}.
 */
public final class ActivityLorlazoStopLineTimesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Filled from R.id.fabSecond, not from an id named fabFirst.
     */
    @NonNull
    public final FloatingActionButton fabFirst;

    @NonNull
    public final ImageView imageView;

    /**
     * Filled from R.id.linearStop, so its generic field name says nothing of the id.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * Filled from R.id.fabStop. The two button fields are offset against the ids, so code reaching
     * for the view under R.id.fabSecond must use fabFirst.
     */
    @NonNull
    public final FloatingActionButton fabSecond;

    /**
     * Filled from R.id.recyclerViewStop.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityLorlazoStopLineTimesBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameContainer, @NonNull MaterialDivider divider,
            @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fabFirst,
            @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
            @NonNull LinearProgressIndicator progressIndicator,
            @NonNull FloatingActionButton fabSecond, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.appBar = appBar;
        this.fabFirst = fabFirst;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.progressIndicator = progressIndicator;
        this.fabSecond = fabSecond;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLorlazoStopLineTimesBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so after a break out of this labelled block it
        // identifies exactly which child was absent.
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

            id = R.id.fabSecond;
            FloatingActionButton fabFirst = ViewBindings.findChildViewById(rootView, id);
            if (fabFirst == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linearStop;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            // The lookup's generic type comes from the variable. A view under this id that is not
            // a LinearProgressIndicator therefore fails with ClassCastException at this assignment
            // instead of yielding null.
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.fabStop;
            FloatingActionButton fabSecond = ViewBindings.findChildViewById(rootView, id);
            if (fabSecond == null) {
                break missingId;
            }

            id = R.id.recyclerViewStop;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view. The root cast here throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityLorlazoStopLineTimesBinding((ConstraintLayout) rootView, frameContainer,
                    divider, appBar, fabFirst, imageView, linearLayout, progressIndicator, fabSecond,
                    recyclerView, toolbar);
        }
        // Trace: if the view under R.id.fabStop is absent, the first seven lookups succeed and id
        // becomes R.id.fabStop. The message then names fabStop's resource even though the field is
        // called fabSecond.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLorlazoStopLineTimesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLorlazoStopLineTimesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching requires a non-null parent because addView is called on it; without attaching,
        // the root is returned with no parent.
        View root = inflater.inflate(R.layout.activity_lorlazo_stop_line_times, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
