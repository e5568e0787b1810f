/*
 * Binds the purchases fragment layout: a ConstraintLayout root with a scroll view, a progress
 * indicator and three included sub-layouts. For each include, bind finds the included root by id
 * and immediately binds it with that include's own binding class. The returned object therefore
 * nests IncludePurchasesOfferingBinding, SharedRetryBinding and IncludePurchaseStatusBinding.
 * Lookups and nested binds run in one fixed order, and the first missing view ends binding with an
 * exception naming its id.
 */
package com.torravel.purchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.purchases.R$id;
import com.torravel.purchases.R$layout;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentPurchasesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final IncludePurchasesOfferingBinding offeringInclude;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final SharedRetryBinding retryInclude;

    @NonNull
    public final IncludePurchaseStatusBinding statusInclude;

    private FragmentPurchasesBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludePurchasesOfferingBinding offeringInclude,
            @NonNull SharedRetryBinding retryInclude,
            @NonNull IncludePurchaseStatusBinding statusInclude,
            @NonNull NestedScrollView contentScroll,
            @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.offeringInclude = offeringInclude;
        this.retryInclude = retryInclude;
        this.statusInclude = statusInclude;
        this.contentScroll = contentScroll;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates purchasesLayoutId from the purchases R$layout class. parent is passed only so
        // the inflater can build layout params, and attaching is done below when asked.
        View root = inflater.inflate(R$layout.purchasesLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order is offeringInclude, retryInclude, statusInclude, contentScroll, then
     * progressIndicator. A missing include root breaks out with id set to that include's id. Once
     * an include is found, though, its nested bind runs at once and reports its own missing child.
     * For example, a status include without manageButtonId throws from
     * IncludePurchaseStatusBinding.bind naming manageButtonId, before contentScroll is even
     * checked.
     */
    @NonNull
    public static FragmentPurchasesBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view for the error message.
        int id;
        missingId: {
        id = R$id.offeringIncludeId;
        View offeringInclude = ViewBindings.findChildViewById(rootView, id);
        if (offeringInclude == null) {
            break missingId;
        }
        // The nested bind runs before the next lookup, so a failure inside the offering include
        // surfaces before retryInclude is checked.
        IncludePurchasesOfferingBinding binding_offeringInclude = IncludePurchasesOfferingBinding.bind(offeringInclude);

        id = R$id.retryIncludeId;
        View retryInclude = ViewBindings.findChildViewById(rootView, id);
        if (retryInclude == null) {
            break missingId;
        }
        SharedRetryBinding binding_retryInclude = SharedRetryBinding.bind(retryInclude);

        id = R$id.statusIncludeId;
        View statusInclude = ViewBindings.findChildViewById(rootView, id);
        if (statusInclude == null) {
            break missingId;
        }
        // IncludePurchaseStatusBinding.bind searches this include view's children and casts it to
        // ConstraintLayout, so the include's root must be a ConstraintLayout holding all seven
        // status views.
        IncludePurchaseStatusBinding binding_statusInclude = IncludePurchaseStatusBinding.bind(statusInclude);

        id = R$id.contentScrollId;
        NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
        if (contentScroll == null) {
            break missingId;
        }

        id = R$id.progressIndicatorId;
        CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator == null) {
            break missingId;
        }

        // The root is cast to ConstraintLayout only after all five lookups pass.
        return new FragmentPurchasesBinding((ConstraintLayout) rootView, binding_offeringInclude,
                binding_retryInclude, binding_statusInclude, contentScroll, progressIndicator
        );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
