/*
 * Inflates or wraps the activity_loading layout and exposes its ConstraintLayout root and four
 * required children as final typed fields. Both inflate overloads end in bind. bind looks up
 * loading_image, loading_progress, loading_title and loading_icon in that order and builds the
 * binding only when all four are found. The first missing one ends the search with a
 * NullPointerException naming its id.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.cyrivo.free.madrid.R;

/**
 * Acesso auto-gerado aos widgets de linguagem de marcação do layout activity_loading.
 */
public final class ActivityLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    private ActivityLoadingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull TextView titleText,
            @NonNull AppCompatImageView iconImage
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the caller gets a detached tree and must place
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root rather than the
        // parent; a given parent only supplies layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.activity_loading, parent, false);

        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityLoadingBinding bind(@NonNull View rootView) {

        // id is updated before each lookup so that on a miss it still holds the missing view's id;
        // if the image and progress indicator are found but loading_title is not, the message
        // names loading_title.
        int id = R.id.loading_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {

            id = R.id.loading_progress;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator != null) {

                id = R.id.loading_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {

                    id = R.id.loading_icon;
                    AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {

                        // A root that is not a ConstraintLayout fails this cast with
                        // ClassCastException, but only after all four lookups succeed.
                        return new ActivityLoadingBinding(
                                (ConstraintLayout) rootView,
                                imageView,
                                progressIndicator,
                                titleText,
                                iconImage
                        );
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
