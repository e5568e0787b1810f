/*
 * Binds the subscription status section: a renewal date text, a billing issue text, a button to
 * change the subscription, a ConstraintLayout, a ListView of benefits and a restore button. bind
 * finds all six children below the LinearLayout root, throws before construction if one is missing
 * and returns a binding whose final fields never change. The R class imported here is the
 * purchases package's own, so the ids resolve against its resources.
 */
package com.torravel.purchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torravel.purchases.R;

/**
 * Binds R.layout.include_purchase_status_with_sync: the active subscription: its renewal date, billing warning, the manage button and the benefits
 */
public final class IncludePurchaseStatusWithSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView renewDate;

  @NonNull
  public final TextView billingIssueTv;

  /**
   * modifySubscription and restoreButton are MaterialButton, so the layout must use that class or
   * a subclass for these ids.
   */
  @NonNull
  public final MaterialButton modifySubscription;

  /**
   * A ConstraintLayout bound apart from benefitsStatusList, so each can be changed on its own.
   */
  @NonNull
  public final ConstraintLayout statusBenefitsClRoot;

  /**
   * A plain ListView, so filling it needs a ListAdapter set by the caller; the binding sets none.
   */
  @NonNull
  public final ListView benefitsStatusList;

  @NonNull
  public final MaterialButton restoreButton;

  private IncludePurchaseStatusWithSyncBinding(@NonNull LinearLayout rootView, @NonNull TextView renewDate, @NonNull TextView billingIssueTv, @NonNull MaterialButton modifySubscription, @NonNull ConstraintLayout statusBenefitsClRoot, @NonNull ListView benefitsStatusList, @NonNull MaterialButton restoreButton) {
    this.rootView = rootView;
    this.renewDate = renewDate;
    this.billingIssueTv = billingIssueTv;
    this.modifySubscription = modifySubscription;
    this.statusBenefitsClRoot = statusBenefitsClRoot;
    this.benefitsStatusList = benefitsStatusList;
    this.restoreButton = restoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePurchaseStatusWithSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePurchaseStatusWithSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation returns the layout root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_purchase_status_with_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePurchaseStatusWithSyncBinding bind(@NonNull View rootView) {
    TextView renewDate = rootView.findViewById(R.id.renewDate);
    TextView billingIssueTv = rootView.findViewById(R.id.billingIssueTv);
    MaterialButton modifySubscription = rootView.findViewById(R.id.modifySubscription);
    ConstraintLayout statusBenefitsClRoot = rootView.findViewById(R.id.statusBenefitsClRoot);
    ListView benefitsStatusList = rootView.findViewById(R.id.benefitsStatusList);
    MaterialButton restoreButton = rootView.findViewById(R.id.restoreButton);
    // If any of the six lookups is null, binding aborts with a NullPointerException naming the
    // layout.
    if (renewDate == null || billingIssueTv == null || modifySubscription == null || statusBenefitsClRoot == null || benefitsStatusList == null || restoreButton == null) {
      throw new NullPointerException("Missing required view in include_purchase_status_with_sync");
    }
    // The root must be a LinearLayout for this cast.
    return new IncludePurchaseStatusWithSyncBinding((LinearLayout) rootView, renewDate, billingIssueTv, modifySubscription, statusBenefitsClRoot, benefitsStatusList, restoreButton);
  }
}
