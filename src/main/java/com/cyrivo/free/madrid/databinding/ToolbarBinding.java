/*
 * Wraps a layout whose root is a Toolbar and exposes that same Toolbar twice, as the root and as
 * the toolbar field. Both inflate overloads inflate R.layout.l0 and go through bind, which only
 * null-checks and casts.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cyrivo.free.madrid.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.l0, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" rather than later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done, because the field is the root itself. A root that is not a
        // Toolbar fails here with ClassCastException.
        final Toolbar toolbar = (Toolbar) rootView;
        return new ToolbarBinding((Toolbar) rootView, toolbar);
    }
}
