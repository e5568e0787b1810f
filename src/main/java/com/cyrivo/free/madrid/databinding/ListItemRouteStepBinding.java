/*
 * Exposes a route-step row whose RelativeLayout root is also published as stepLayout, plus a
 * nested RelativeLayout and three text views. inflate inflates R.layout.j0 and passes the view to
 * bind. bind casts the root first, then resolves the four children in order and throws with the
 * resource name of the first missing id.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ListItemRouteStepBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is always the same instance as the root, because bind assigns it from a cast of the
     * root view rather than from a lookup.
     */
    @NonNull
    public final RelativeLayout stepLayout;

    @NonNull
    public final RelativeLayout detailsLayout;

    @NonNull
    public final TextView instructionText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView distanceText;

    private ListItemRouteStepBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout stepLayout, @NonNull RelativeLayout detailsLayout, @NonNull TextView instructionText, @NonNull TextView durationText, @NonNull TextView distanceText) {
        this.rootView = rootView;
        this.stepLayout = stepLayout;
        this.detailsLayout = detailsLayout;
        this.instructionText = instructionText;
        this.durationText = durationText;
        this.distanceText = distanceText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemRouteStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRouteStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params here; the view joins the parent through
        // addView below, and only when attachToParent is true.
        View view = inflater.inflate(R.layout.j0, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ListItemRouteStepBinding bind(@NonNull View rootView) {
        int id;

        // This cast runs before the labeled block, so a root that is not a RelativeLayout throws
        // ClassCastException before any child lookup or missing-id check.
        final RelativeLayout stepLayout = (RelativeLayout) rootView;

        // On a miss, id keeps the id just tried. For example, if the duration text is absent, id
        // is R.id.q4 and the NPE message names that resource. Lookups after the failing one are
        // skipped.
        missingId: {
        id = R.id.v1;
        RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
        if (detailsLayout == null) {
            break missingId;
        }

        id = R.id.c4;
        TextView instructionText = ViewBindings.findChildViewById(rootView, id);
        if (instructionText == null) {
            break missingId;
        }

        id = R.id.q4;
        TextView durationText = ViewBindings.findChildViewById(rootView, id);
        if (durationText == null) {
            break missingId;
        }

        id = R.id.t4;
        TextView distanceText = ViewBindings.findChildViewById(rootView, id);
        if (distanceText == null) {
            break missingId;
        }

        return new ListItemRouteStepBinding((RelativeLayout) rootView, stepLayout, detailsLayout, instructionText, durationText, distanceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
