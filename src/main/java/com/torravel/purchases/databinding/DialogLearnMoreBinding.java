/*
 * Wraps a dialog layout that exposes no child views, only its ConstraintLayout root. The inflate
 * overloads inflate without attaching and optionally add the root to parent. bind only checks for
 * null and casts.
 */
package com.torravel.purchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torravel.purchases.R;

public final class DialogLearnMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private DialogLearnMoreBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_learn_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLearnMoreBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is the only check on the layout's shape, so a root of another type fails with
        // ClassCastException. A null root has already been rejected above, since casting null
        // alone would succeed.
        return new DialogLearnMoreBinding((ConstraintLayout) rootView);
    }
}
