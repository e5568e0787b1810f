/*
 * Inflates R.layout.bottom_sheet_fragment_edit_or_delete or wraps such a view, and binds seven
 * required children below a LinearLayout root. They are two option groups of layout, icon and
 * label, plus a separate label. bind looks them up in a fixed order and throws naming the first id
 * it cannot find, so any holder it returns has every field set.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;

/**
 * Binds R.layout.bottomSheetFragmentEditOrDelete. The root is a LinearLayout holding two option
 * rows plus a third label.
 */
public final class BottomSheetFragmentEditOrDeleteBinding implements ViewBinding {

  /**
   * Cast from the view passed to bind; a root that is not a LinearLayout throws ClassCastException
   * after all seven lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionOneLabel;

  @NonNull
  public final ConstraintLayout optionOneLayout;

  /**
   * Unlike the two option groups, this label has no layout or icon of its own in the binding.
   */
  @NonNull
  public final TextView optionThreeLabel;

  @NonNull
  public final ImageView optionTwoIcon;

  @NonNull
  public final ImageView optionOneIcon;

  @NonNull
  public final TextView optionTwoLabel;

  @NonNull
  public final ConstraintLayout optionTwoLayout;

  /**
   * Parameters run group by group, layout then icon then label, matching the lookup order in bind.
   */
  private BottomSheetFragmentEditOrDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout optionOneLayout, @NonNull ImageView optionOneIcon,
      @NonNull TextView optionOneLabel, @NonNull ConstraintLayout optionTwoLayout,
      @NonNull ImageView optionTwoIcon, @NonNull TextView optionTwoLabel,
      @NonNull TextView optionThreeLabel) {
    // Assignments follow field order instead; each field still takes the parameter of the same
    // name.
    this.rootView = rootView;
    this.optionOneLabel = optionOneLabel;
    this.optionOneLayout = optionOneLayout;
    this.optionThreeLabel = optionThreeLabel;
    this.optionTwoIcon = optionTwoIcon;
    this.optionOneIcon = optionOneIcon;
    this.optionTwoLabel = optionTwoLabel;
    this.optionTwoLayout = optionTwoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentEditOrDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentEditOrDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_edit_or_delete, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentEditOrDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The order tried is optionOneLayout, optionOneIcon, optionOneLabel, optionTwoLayout,
    // optionTwoIcon, optionTwoLabel, then tagContainer; a miss anywhere skips the rest and reaches
    // the throw.
    missingId: {
      id = R.id.optionOneLayout;
      ConstraintLayout optionOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionOneLayout == null) {
        break missingId;
      }

      id = R.id.optionOneIcon;
      ImageView optionOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionOneIcon == null) {
        break missingId;
      }

      id = R.id.optionOneLabel;
      TextView optionOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionOneLabel == null) {
        break missingId;
      }

      id = R.id.optionTwoLayout;
      ConstraintLayout optionTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoLayout == null) {
        break missingId;
      }

      id = R.id.optionTwoIcon;
      ImageView optionTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoIcon == null) {
        break missingId;
      }

      id = R.id.optionTwoLabel;
      TextView optionTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoLabel == null) {
        break missingId;
      }

      // optionThreeLabel comes from R.id.tagContainer. If that view is not a TextView, the
      // assignment throws ClassCastException.
      id = R.id.tagContainer;
      TextView optionThreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionThreeLabel == null) {
        break missingId;
      }

      // The six option views and the separate label go in the order the constructor declares them.
      return new BottomSheetFragmentEditOrDeleteBinding((LinearLayout) rootView, optionOneLayout,
          optionOneIcon, optionOneLabel, optionTwoLayout, optionTwoIcon, optionTwoLabel,
          optionThreeLabel);
    }
    // getResourceName turns the saved id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
