/*
 * Holds typed references to the title text, image and description text of a news row whose root is
 * a ConstraintLayout. The inflate overloads inflate R.layout.g0 and delegate to bind. bind looks
 * the three children up in a fixed order and either returns a complete instance or throws, naming
 * the first id it could not find.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ListItemNewsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView descriptionText;

    private ListItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull AppCompatImageView image, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.image = image;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout params are resolved. Attaching happens
        // below, and only when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.g0, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ListItemNewsBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run title, image, description. On a miss the break leaves id at the failing one,
        // for example R.id.Y1 if the image is absent, and that id's resource name goes into the
        // exception message.
        missingId: {
        id = R.id.c0;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.Y1;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            break missingId;
        }

        id = R.id.s3;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            break missingId;
        }

        // The ConstraintLayout cast comes only after all three children are found, so a wrong root
        // type surfaces as ClassCastException rather than the missing-view error.
        return new ListItemNewsBinding((ConstraintLayout) rootView, titleText, image, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
