/*
 * Binds the next-month section, whose only required child is a RecyclerView under a LinearLayout
 * root. The inflate overloads create the section, attach it when asked, and hand it to bind, which
 * builds the binding only if the list is found.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.weathersubmodule.R;

/** View binding for layout include_next_month. */
public final class IncludeNextMonthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView nextMonthRv;

    private IncludeNextMonthBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView nextMonthRv) {
        this.rootView = rootView;
        this.nextMonthRv = nextMonthRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNextMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNextMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_next_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNextMonthBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labelled block has one exit: a null list breaks to the throw,
        // whose message names nextMonthRv's id.
        missingId: {
            id = R.id.nextMonthRv;
            // A view with this id that is not a RecyclerView throws ClassCastException here,
            // before the null check.
            RecyclerView nextMonthRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (nextMonthRv == null) {
                break missingId;
            }

            // The root cast requires the layout's root to be a LinearLayout.
            return new IncludeNextMonthBinding((LinearLayout) rootView, nextMonthRv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
