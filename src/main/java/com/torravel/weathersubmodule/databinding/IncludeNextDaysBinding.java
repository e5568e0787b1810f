/*
 * Binds the next-days section: a summary text view above a RecyclerView of days, under a
 * LinearLayout root. Each inflate overload creates the section detached, adds it to the parent on
 * request, and binds it. Bind looks up the summary first and then the list, building the binding
 * only when both exist.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.weathersubmodule.R;

/** View binding for layout include_next_days. */
public final class IncludeNextDaysBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nextDaysSummaryTv;

    @NonNull
    public final RecyclerView nextDaysRv;

    private IncludeNextDaysBinding(@NonNull LinearLayout rootView, @NonNull TextView nextDaysSummaryTv, @NonNull RecyclerView nextDaysRv) {
        this.rootView = rootView;
        this.nextDaysSummaryTv = nextDaysSummaryTv;
        this.nextDaysRv = nextDaysRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNextDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNextDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true while parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.include_next_days, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNextDaysBinding bind(@NonNull View rootView) {
        int id;
        // If the summary is missing, the list is never looked up and the message names the
        // summary's id. If only the list is missing, the message names the list's id.
        missingId: {
            id = R.id.nextDaysSummaryTv;
            TextView nextDaysSummaryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextDaysSummaryTv == null) {
                break missingId;
            }

            id = R.id.nextDaysRv;
            // The view with this id must be a RecyclerView; any other class throws
            // ClassCastException instead of the missing-view error.
            RecyclerView nextDaysRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (nextDaysRv == null) {
                break missingId;
            }

            return new IncludeNextDaysBinding((LinearLayout) rootView, nextDaysSummaryTv, nextDaysRv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
