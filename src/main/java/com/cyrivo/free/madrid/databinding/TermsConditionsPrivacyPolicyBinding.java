/*
 * Binds a layout whose root is a CustomWebView and which has no bound children, so the binding
 * exposes only getRoot. Either inflate overload inflates R.layout.k0 and ends in bind, which
 * null-checks and casts.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.custom.CustomWebView;

public final class TermsConditionsPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final CustomWebView rootView;

    private TermsConditionsPrivacyPolicyBinding(@NonNull CustomWebView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomWebView getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsConditionsPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermsConditionsPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.k0, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static TermsConditionsPrivacyPolicyBinding bind(@NonNull View rootView) {
        // A null root throws an NPE with the message "rootView", and a root of another type throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TermsConditionsPrivacyPolicyBinding((CustomWebView) rootView);
    }
}
