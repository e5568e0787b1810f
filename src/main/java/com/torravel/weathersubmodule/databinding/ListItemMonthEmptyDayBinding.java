/*
 * Wraps the list_item_month_empty_day layout, whose ConstraintLayout root has no child views the
 * binding needs, so the root is the only field. inflate builds the view, and bind wraps it without
 * any id lookups.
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

public final class ListItemMonthEmptyDayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    private ListItemMonthEmptyDayBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemMonthEmptyDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMonthEmptyDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_month_empty_day, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMonthEmptyDayBinding bind(@NonNull View rootView) {
        // With no lookups to fail on, this check is what stops a null rootView from becoming a
        // binding whose getRoot returns null, since casting null does not throw.
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListItemMonthEmptyDayBinding((ConstraintLayout) rootView);
    }
}
