/*
 * Binds the list_item_month_line layout: a ConstraintLayout root and one child, lineView, typed as
 * a plain View. inflate creates the layout and hands it to bind. bind finds that child or throws a
 * NullPointerException naming its id.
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

public final class ListItemMonthLineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View lineView;

    private ListItemMonthLineBinding(@NonNull ConstraintLayout rootLayout, @NonNull View lineView) {
        this.rootLayout = rootLayout;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemMonthLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMonthLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself, so the result is the row root. addView
        // attaches it afterwards only when attachToParent is true, and that case needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.list_item_month_line, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMonthLineBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.lineView;
            // No cast here, so any view type with this id is accepted. rootView must still be a
            // ConstraintLayout for the return below.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if(lineView == null) {
                break missingId;
            }

            return new ListItemMonthLineBinding((ConstraintLayout) rootView, lineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
