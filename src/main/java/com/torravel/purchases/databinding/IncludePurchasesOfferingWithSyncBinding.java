/*
 * Binds the plan offering section: two MaterialCardView containers, annual and non-annual, with
 * their price texts, then a continue button and a renewal price text. Two ConstraintLayouts and
 * two ListViews are bound for benefits and providers, along with restore and link-subscription
 * buttons. bind resolves all seventeen children under the LinearLayout root, rejects the layout if
 * any is missing and only then builds the binding with final fields.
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
import com.google.android.material.card.MaterialCardView;
import com.torravel.purchases.R;

/**
 * Binds R.layout.include_purchases_offering_with_sync: the plans on offer (annual and the other), their prices, the continue button and the benefit lists
 */
public final class IncludePurchasesOfferingWithSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both containers are MaterialCardView, so the layout must use that class for annualContainer
   * and nonAnnualContainer; the binding attaches no listeners, leaving selection to its user.
   */
  @NonNull
  public final MaterialCardView annualContainer;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final TextView yearMonthPrice;

  @NonNull
  public final TextView discount;

  @NonNull
  public final MaterialCardView nonAnnualContainer;

  @NonNull
  public final TextView packageMonths;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView packageMonthPrice;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * renewPrice is a TextView separate from the plan prices and is set on its own.
   */
  @NonNull
  public final TextView renewPrice;

  @NonNull
  public final ConstraintLayout benefitsClRoot;

  /**
   * benefitsList and benefitsProvidersList are plain ListViews; each needs its own ListAdapter
   * from the caller.
   */
  @NonNull
  public final ListView benefitsList;

  @NonNull
  public final MaterialButton restoreBtn;

  @NonNull
  public final ConstraintLayout benefitsProviderClRoot;

  @NonNull
  public final ListView benefitsProvidersList;

  @NonNull
  public final MaterialButton linkSubscriptionBtn;

  /**
   * Seventeen child parameters plus the root, ordered as in bind's final call; several neighbours
   * are TextView, so reordering them would compile and misplace text.
   */
  private IncludePurchasesOfferingWithSyncBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView annualContainer, @NonNull TextView yearPrice, @NonNull TextView yearMonthPrice, @NonNull TextView discount, @NonNull MaterialCardView nonAnnualContainer, @NonNull TextView packageMonths, @NonNull TextView duration, @NonNull TextView price, @NonNull TextView packageMonthPrice, @NonNull MaterialButton continueBtn, @NonNull TextView renewPrice, @NonNull ConstraintLayout benefitsClRoot, @NonNull ListView benefitsList, @NonNull MaterialButton restoreBtn, @NonNull ConstraintLayout benefitsProviderClRoot, @NonNull ListView benefitsProvidersList, @NonNull MaterialButton linkSubscriptionBtn) {
    this.rootView = rootView;
    this.annualContainer = annualContainer;
    this.yearPrice = yearPrice;
    this.yearMonthPrice = yearMonthPrice;
    this.discount = discount;
    this.nonAnnualContainer = nonAnnualContainer;
    this.packageMonths = packageMonths;
    this.duration = duration;
    this.price = price;
    this.packageMonthPrice = packageMonthPrice;
    this.continueBtn = continueBtn;
    this.renewPrice = renewPrice;
    this.benefitsClRoot = benefitsClRoot;
    this.benefitsList = benefitsList;
    this.restoreBtn = restoreBtn;
    this.benefitsProviderClRoot = benefitsProviderClRoot;
    this.benefitsProvidersList = benefitsProvidersList;
    this.linkSubscriptionBtn = linkSubscriptionBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePurchasesOfferingWithSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePurchasesOfferingWithSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached makes the return value the layout root, which bind casts; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_purchases_offering_with_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePurchasesOfferingWithSyncBinding bind(@NonNull View rootView) {
    // Lookups follow the field order; each returns null when the id is absent from the inflated
    // tree, and the check below collects those nulls.
    MaterialCardView annualContainer = rootView.findViewById(R.id.annualContainer);
    TextView yearPrice = rootView.findViewById(R.id.yearPrice);
    TextView yearMonthPrice = rootView.findViewById(R.id.yearMonthPrice);
    TextView discount = rootView.findViewById(R.id.discount);
    MaterialCardView nonAnnualContainer = rootView.findViewById(R.id.nonAnnualContainer);
    TextView packageMonths = rootView.findViewById(R.id.packageMonths);
    TextView duration = rootView.findViewById(R.id.duration);
    TextView price = rootView.findViewById(R.id.price);
    TextView packageMonthPrice = rootView.findViewById(R.id.packageMonthPrice);
    // continueBtn, restoreBtn and linkSubscriptionBtn must be MaterialButton in the layout, or the
    // assignment throws ClassCastException.
    MaterialButton continueBtn = rootView.findViewById(R.id.continueBtn);
    TextView renewPrice = rootView.findViewById(R.id.renewPrice);
    // benefitsClRoot and benefitsProviderClRoot are bound as ConstraintLayout fields distinct from
    // the lists, so a block and its list can be changed independently.
    ConstraintLayout benefitsClRoot = rootView.findViewById(R.id.benefitsClRoot);
    ListView benefitsList = rootView.findViewById(R.id.benefitsList);
    MaterialButton restoreBtn = rootView.findViewById(R.id.restoreBtn);
    ConstraintLayout benefitsProviderClRoot = rootView.findViewById(R.id.benefitsProviderClRoot);
    ListView benefitsProvidersList = rootView.findViewById(R.id.benefitsProvidersList);
    MaterialButton linkSubscriptionBtn = rootView.findViewById(R.id.linkSubscriptionBtn);
    // One missing view among the seventeen aborts binding with NullPointerException; the message
    // names the layout but not the id.
    if (annualContainer == null || yearPrice == null || yearMonthPrice == null || discount == null || nonAnnualContainer == null || packageMonths == null || duration == null || price == null || packageMonthPrice == null || continueBtn == null || renewPrice == null || benefitsClRoot == null || benefitsList == null || restoreBtn == null || benefitsProviderClRoot == null || benefitsProvidersList == null || linkSubscriptionBtn == null) {
      throw new NullPointerException("Missing required view in include_purchases_offering_with_sync");
    }
    // The root is cast to LinearLayout, so the layout's top element must be one.
    return new IncludePurchasesOfferingWithSyncBinding((LinearLayout) rootView, annualContainer, yearPrice, yearMonthPrice, discount, nonAnnualContainer, packageMonths, duration, price, packageMonthPrice, continueBtn, renewPrice, benefitsClRoot, benefitsList, restoreBtn, benefitsProviderClRoot, benefitsProvidersList, linkSubscriptionBtn);
  }
}
