/*
 * Binds the loading screen layout: inflate expands the loading-news layout and hands the root to
 * bind. Bind finds the progress indicator and then the image by id, and wraps both, with the root
 * cast to ConstraintLayout, in an immutable holder. Callers either inflate fresh or bind an
 * existing root, then read the public fields or getRoot. A missing child ends bind with a
 * NullPointerException naming the absent resource.
 */
package com.torravel.submodulenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.submodulenews.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityLoadingNewsBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final AppCompatImageView imageView;

    public final CircularProgressIndicator progressIndicator;

    public static ActivityLoadingNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoadingNewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards means a null parent is accepted only when
        // attachToParent is false; with true it fails at addView.
        View root = inflater.inflate(R.layout.activity_loading_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoadingNewsBinding bind(View rootView) {
        int id = R.id.progressIndicator;
        CircularProgressIndicator idSixth = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
        if (idSixth != null) {
            int imageViewId = R.id.loadingNewsImage;
            AppCompatImageView idSeventeenth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, imageViewId);
            if (idSeventeenth != null) {
                return new ActivityLoadingNewsBinding((ConstraintLayout) rootView, idSixth, idSeventeenth);
            }
            // Only reached when the progress indicator was found but the image is missing, so the
            // message below names the image rather than the progress indicator.
            id = imageViewId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    private ActivityLoadingNewsBinding(ConstraintLayout rootView, CircularProgressIndicator progressIndicator, AppCompatImageView imageView) {
        this.rootLayout = rootView;
        this.progressIndicator = progressIndicator;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
