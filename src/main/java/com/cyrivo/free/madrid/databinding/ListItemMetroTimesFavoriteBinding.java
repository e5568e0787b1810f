/*
 * Wraps one inflated row layout so callers get its icon, its time text and its root LinearLayout
 * as typed fields instead of repeated lookups. Both inflate overloads inflate R.layout.f0 and hand
 * the view to bind. bind finds each required child by id and throws if one is missing, so every
 * instance it returns holds all three views.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ListItemMetroTimesFavoriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * This is the root view itself, because bind casts the root rather than looking up a child.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView timeText;

    private ListItemMetroTimesFavoriteBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull LinearLayout contentLayout, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemMetroTimesFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMetroTimesFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the branch below, so attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.f0, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ListItemMetroTimesFavoriteBinding bind(@NonNull View rootView) {
        int id;

        // Each failed lookup breaks out of this block with id still holding the id just tried, and
        // the code after the block names that resource. For example, if the icon is missing, the
        // message reports the resource name of R.id.f1.
        missingId: {
        id = R.id.f1;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            break missingId;
        }

        // This cast runs after the icon check but before the text lookup, so a root that is not a
        // LinearLayout throws ClassCastException at this point.
        final LinearLayout contentLayout = (LinearLayout) rootView;

        id = R.id.o4;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
            break missingId;
        }

        return new ListItemMetroTimesFavoriteBinding((LinearLayout) rootView, icon, contentLayout, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
