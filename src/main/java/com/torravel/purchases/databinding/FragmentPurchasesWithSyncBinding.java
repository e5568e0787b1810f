/*
 * Binds the sync variant of the purchases fragment layout: a ConstraintLayout root plus a scroll
 * view, a progress indicator and three nested include bindings. inflate inflates without attaching
 * and optionally adds the root to parent before calling bind. bind looks up each include and binds
 * it right away, in the order offering, status, retry. It then checks the scroll view and the
 * indicator, throwing on the first view it cannot find.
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

import com.torravel.purchases.R;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Same shape as FragmentPurchasesBinding, but its offering and status includes use the WithSync
 * binding classes. The status include is found by statusInclude.
 */
public final class FragmentPurchasesWithSyncBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final IncludePurchasesOfferingWithSyncBinding offeringInclude;

    /**
     * Named progressPi here, while FragmentPurchasesBinding calls its indicator progressIndicator,
     * so code shared between the two must use each class's own field.
     */
    @NonNull
    public final CircularProgressIndicator progressPi;

    @NonNull
    public final SharedRetryBinding retryInclude;

    @NonNull
    public final IncludePurchaseStatusWithSyncBinding statusInclude;

    /**
     * The parameter order follows bind's lookup order, status before retry, not the field
     * declaration order.
     */
    private FragmentPurchasesWithSyncBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludePurchasesOfferingWithSyncBinding offeringInclude,
            @NonNull IncludePurchaseStatusWithSyncBinding statusInclude,
            @NonNull SharedRetryBinding retryInclude,
            @NonNull NestedScrollView contentScroll,
            @NonNull CircularProgressIndicator progressPi) {
        this.rootView = rootView;
        this.offeringInclude = offeringInclude;
        this.statusInclude = statusInclude;
        this.retryInclude = retryInclude;
        this.contentScroll = contentScroll;
        this.progressPi = progressPi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPurchasesWithSyncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchasesWithSyncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so inflate returns the layout's own root for bind to
        // cast; a true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.fragment_purchases_with_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if offeringInclude and statusInclude are found but retryInclude is not, id
     * holds R.id.retryInclude at the break. The two nested bindings already built are discarded
     * when the exception is thrown.
     */
    @NonNull
    public static FragmentPurchasesWithSyncBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view for the error message.
        int id;
        missingId: {
            id = R.id.offeringInclude;
            View offeringInclude = ViewBindings.findChildViewById(rootView, id);
            if (offeringInclude == null) {
                break missingId;
            }
            // This nested bind runs before statusInclude is looked up, so any child missing inside
            // the offering include is reported first, from that nested bind.
            IncludePurchasesOfferingWithSyncBinding binding_offeringInclude = IncludePurchasesOfferingWithSyncBinding.bind(offeringInclude);

            id = R.id.statusInclude;
            // A root without statusInclude fails here, even if it has statusIncludeId.
            View statusInclude = ViewBindings.findChildViewById(rootView, id);
            if (statusInclude == null) {
                break missingId;
            }
            IncludePurchaseStatusWithSyncBinding binding_statusInclude = IncludePurchaseStatusWithSyncBinding.bind(statusInclude);

            id = R.id.retryInclude;
            View retryInclude = ViewBindings.findChildViewById(rootView, id);
            if (retryInclude == null) {
                break missingId;
            }
            // Bound on the found retry view the same way FragmentPurchasesBinding does it.
            SharedRetryBinding binding_retryInclude = SharedRetryBinding.bind(retryInclude);

            id = R.id.contentScroll;
            NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.progressPi;
            CircularProgressIndicator progressPi = ViewBindings.findChildViewById(rootView, id);
            if (progressPi == null) {
                break missingId;
            }

            // The root is cast only after all five views are found, so a root of the wrong type is
            // reported only when every lookup succeeds.
            return new FragmentPurchasesWithSyncBinding((ConstraintLayout) rootView, binding_offeringInclude,
                    binding_statusInclude, binding_retryInclude, contentScroll, progressPi
            );
        }
        // An id with no resource entry makes getResourceName throw Resources.NotFoundException
        // instead of producing the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
