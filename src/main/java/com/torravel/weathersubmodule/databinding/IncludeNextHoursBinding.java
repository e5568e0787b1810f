/*
 * Binds the next-hours section: a summary line and a RecyclerView of hours inside a LinearLayout
 * root. Inflation produces the view without attaching it, attaches it only when asked, and then
 * binds it. Bind resolves the summary, then the list, and constructs the binding once both are
 * found.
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

/** View binding for layout include_next_hours. */
public final class IncludeNextHoursBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nextHoursSummaryTv;

    @NonNull
    public final RecyclerView nextHoursRv;

    private IncludeNextHoursBinding(@NonNull LinearLayout rootView, @NonNull TextView nextHoursSummaryTv, @NonNull RecyclerView nextHoursRv) {
        this.rootView = rootView;
        this.nextHoursSummaryTv = nextHoursSummaryTv;
        this.nextHoursRv = nextHoursRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNextHoursBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNextHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent resolves the section's layout params even though attaching
        // comes afterwards, if at all. Attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.include_next_hours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNextHoursBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so the throw after the block reports whichever view
        // stopped the chain, e.g. :id/nextHoursRv when only the list is absent.
        missingId: {
            id = R.id.nextHoursSummaryTv;
            TextView nextHoursSummaryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextHoursSummaryTv == null) {
                break missingId;
            }

            id = R.id.nextHoursRv;
            RecyclerView nextHoursRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (nextHoursRv == null) {
                break missingId;
            }

            // Reached only when both views exist. The root must be a LinearLayout or the cast
            // throws.
            return new IncludeNextHoursBinding((LinearLayout) rootView, nextHoursSummaryTv, nextHoursRv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
