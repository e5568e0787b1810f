/*
 * Binds the list_item_next_minutes_rain layout: a ConstraintLayout root and two child views kept
 * as plain View. inflate creates the layout and passes its root to bind. bind finds firstView and
 * secondView, or throws a NullPointerException naming the first one that is missing.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torravel.weathersubmodule.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemNextMinutesRainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    private ListItemNextMinutesRainBinding(@NonNull ConstraintLayout rootLayout, @NonNull View firstView,
            @NonNull View secondView) {
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemNextMinutesRainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNextMinutesRainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the inflater returning the row root. The parent, if any, only
        // provides layout params until addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_next_minutes_rain, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNextMinutesRainBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.firstView;
            // No cast is applied, so any view type with this id is accepted.
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if(firstView == null) {
                break missingId;
            }

            id = R.id.secondView;
            // Looked up only after firstView was found, so if both are absent the message names
            // firstView.
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if(secondView == null) {
                break missingId;
            }

            // rootView has to be a ConstraintLayout for this cast.
            return new ListItemNextMinutesRainBinding((ConstraintLayout) rootView, firstView, secondView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
