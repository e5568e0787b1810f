/*
 * Binds the list_item_month_name layout, a ConstraintLayout root with one AppCompatTextView,
 * nameText. inflate creates the layout and passes the root to bind. bind looks up nameText and
 * either returns the binding or throws a NullPointerException carrying the resource name of the
 * missing id.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torravel.weathersubmodule.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemMonthNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Only bind calls this, after nameText was found, so both fields are non-null.
     */
    private ListItemMonthNameBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView nameText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemMonthNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMonthNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false at inflation, so the inflater returns the row root that bind
        // expects. Attaching happens on the next line when requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_month_name, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMonthNameBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.nameText;
            // The view with this id must be an AppCompatTextView or a subclass. A plain TextView
            // here throws ClassCastException rather than the missing-id error.
            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if(nameText == null) {
                break missingId;
            }

            return new ListItemMonthNameBinding((ConstraintLayout) rootView, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
