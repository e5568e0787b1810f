/*
 * Gives typed access to a scheduled-times layout. Besides the ConstraintLayout root it exposes
 * fourteen children: a frame container and divider, an app bar and toolbar, two floating action
 * buttons, a section frame, three header rows, a progress bar, a relative layout, a list and a
 * text view. bind resolves every child by id in one fixed order and builds the binding only when
 * all fourteen are present. inflate creates the tree and defers to bind. Fields are final, so a
 * binding keeps the views it was built with.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * A view binding class for the resource {@code R.layout.activity_lorlazo_scheduled_times}.
 */
public final class ActivityLorlazoScheduledTimesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FloatingActionButton fabFirst;

    @NonNull
    public final FloatingActionButton fabScroll;

    /**
     * Filled from R.id.frameSecond, not from an id named frameSection, so a change to either name
     * must keep the lookup in bind matching.
     */
    @NonNull
    public final FrameLayout frameSection;

    /**
     * All three header rows must exist in the layout; bind throws if any one of them is absent.
     */
    @NonNull
    public final LinearLayout llHeaderDirectTrip;

    @NonNull
    public final LinearLayout llHeaderSingleTransfer;

    @NonNull
    public final LinearLayout llHeaderDoubleTransfer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from R.id.relativeLayoutSecond; the field name drops the suffix the id carries.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Filled from R.id.recyclerViewSecond, likewise without the suffix.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView textView;

    private ActivityLorlazoScheduledTimesBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameContainer, @NonNull MaterialDivider divider,
            @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fabFirst,
            @NonNull FloatingActionButton fabScroll, @NonNull FrameLayout frameSection,
            @NonNull LinearLayout llHeaderDirectTrip, @NonNull LinearLayout llHeaderSingleTransfer,
            @NonNull LinearLayout llHeaderDoubleTransfer, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar, @NonNull TextView textView) {
        // The constructor only stores what bind passes and does no checks of its own, which is why
        // it stays private.
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.appBar = appBar;
        this.fabFirst = fabFirst;
        this.fabScroll = fabScroll;
        this.frameSection = frameSection;
        this.llHeaderDirectTrip = llHeaderDirectTrip;
        this.llHeaderSingleTransfer = llHeaderSingleTransfer;
        this.llHeaderDoubleTransfer = llHeaderDoubleTransfer;
        this.progressBar = progressBar;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLorlazoScheduledTimesBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit. break skips the rest of the
        // block, including the return, and lands on the throw below with id still set to the
        // failing lookup.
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

            id = R.id.fabFirst;
            FloatingActionButton fabFirst = ViewBindings.findChildViewById(rootView, id);
            if (fabFirst == null) {
                break missingId;
            }

            // fabScroll comes right after fabFirst in the lookup order, so when both are absent
            // only fabFirst is reported.
            id = R.id.fabScroll;
            FloatingActionButton fabScroll = ViewBindings.findChildViewById(rootView, id);
            if (fabScroll == null) {
                break missingId;
            }

            id = R.id.frameSecond;
            FrameLayout frameSection = ViewBindings.findChildViewById(rootView, id);
            if (frameSection == null) {
                break missingId;
            }

            id = R.id.llHeaderDirectTrip;
            LinearLayout llHeaderDirectTrip = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderDirectTrip == null) {
                break missingId;
            }

            id = R.id.llHeaderSingleTransfer;
            LinearLayout llHeaderSingleTransfer = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderSingleTransfer == null) {
                break missingId;
            }

            id = R.id.llHeaderDoubleTransfer;
            LinearLayout llHeaderDoubleTransfer = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderDoubleTransfer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // The lookup's type is inferred from the variable, so a view of another class under
            // this id fails with ClassCastException at this assignment rather than returning null.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSecond;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.recyclerViewSecond;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast and the binding built only after all fourteen lookups succeed; a
            // root of another class fails here with ClassCastException.
            return new ActivityLorlazoScheduledTimesBinding((ConstraintLayout) rootView, frameContainer,
                    divider, appBar, fabFirst, fabScroll, frameSection, llHeaderDirectTrip, llHeaderSingleTransfer,
                    llHeaderDoubleTransfer, progressBar, relativeLayout, recyclerView, toolbar, textView);
        }
        // Trace: if llHeaderSingleTransfer is absent, the seven lookups before it succeed, id
        // becomes R.id.llHeaderSingleTransfer, and the null check breaks out. The message is then
        // the fixed prefix followed by that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLorlazoScheduledTimesBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLorlazoScheduledTimesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, so callers that attach must
        // supply the parent.
        View root = inflater.inflate(R.layout.activity_lorlazo_scheduled_times, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
