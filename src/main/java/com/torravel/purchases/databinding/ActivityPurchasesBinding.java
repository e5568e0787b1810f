/*
 * Binds a layout whose root is itself a FragmentContainerView, so the binding exposes that one
 * view both through getRoot and as fragmentContainer. inflate always inflates without attaching,
 * adds the root to parent only on request, then hands the root to bind.
 */
package com.torravel.purchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.torravel.purchases.R;

public final class ActivityPurchasesBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private ActivityPurchasesBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_purchases, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurchasesBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java, so this check is what turns a null root into
        // NullPointerException("rootView") before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup takes place: the root is cast and used as the container. bind therefore
        // cannot report a missing view, and it throws ClassCastException when the root is of any
        // other type.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
        return new ActivityPurchasesBinding((FragmentContainerView) rootView, fragmentContainerView);
    }
}
