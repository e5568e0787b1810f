/*
 * Inflates R.layout.activity_univ_widget_configuration or wraps such a view, and resolves eight
 * required children below a ConstraintLayout root. They are two text input layouts, an edit text,
 * an autocomplete field, a button, a progress indicator, a LinearLayout and a FrameLayout. inflate
 * hands the new root to bind after an optional attach. bind looks up each id in a fixed order,
 * breaks out at the first miss and throws with that id's resource name, so a holder only exists
 * once all eight lookups succeed.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds R.layout.activityUnivWidgetConfiguration. All eight child views are required, and the
 * first one missing aborts bind with its resource name.
 */
public final class ActivityUnivWidgetConfigurationBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView favAcet;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * From R.id.adsContainer, which is tried first, so if it is missing no other id is checked.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextInputEditText customNameEt;

  @NonNull
  public final LinearLayout fieldsRootLl;

  /**
   * From R.id.submitButton, the second lookup.
   */
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CircularProgressIndicator progressCpi;

  /**
   * From R.id.secondInputLayout, the last of the eight lookups.
   */
  @NonNull
  public final TextInputLayout secondInputLayout;

  /**
   * The two TextInputLayout parameters are positional. If bind passes them in a different order,
   * inputLayout and secondInputLayout swap with no compile error.
   */
  private ActivityUnivWidgetConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull MaterialButton submitButton,
      @NonNull TextInputEditText customNameEt, @NonNull TextInputLayout inputLayout,
      @NonNull MaterialAutoCompleteTextView favAcet, @NonNull LinearLayout fieldsRootLl,
      @NonNull CircularProgressIndicator progressCpi, @NonNull TextInputLayout secondInputLayout) {
    // Assignments follow field order, not parameter order; each field still stores the parameter
    // of the same name.
    this.rootView = rootView;
    this.favAcet = favAcet;
    this.inputLayout = inputLayout;
    this.container = container;
    this.customNameEt = customNameEt;
    this.fieldsRootLl = fieldsRootLl;
    this.submitButton = submitButton;
    this.progressCpi = progressCpi;
    this.secondInputLayout = secondInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnivWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnivWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_univ_widget_configuration, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnivWidgetConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // The order tried is container, submitButton, customNameEt, inputLayout, favAcet,
    // fieldsRootLl, progressCpi, secondInputLayout. If customNameEt and secondInputLayout are both
    // missing, only customNameEt is named, because the block exits at the first miss.
    missingId: {
      id = R.id.adsContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.customNameEt;
      TextInputEditText customNameEt = ViewBindings.findChildViewById(rootView, id);
      if (customNameEt == null) {
        break missingId;
      }

      // The field inputLayout is filled from R.id.textInputLayout.
      id = R.id.textInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.favAcet;
      MaterialAutoCompleteTextView favAcet = ViewBindings.findChildViewById(rootView, id);
      if (favAcet == null) {
        break missingId;
      }

      id = R.id.fieldsRootLl;
      LinearLayout fieldsRootLl = ViewBindings.findChildViewById(rootView, id);
      if (fieldsRootLl == null) {
        break missingId;
      }

      id = R.id.progressCpi;
      CircularProgressIndicator progressCpi = ViewBindings.findChildViewById(rootView, id);
      if (progressCpi == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      // The view found under textInputLayout fills the fifth slot and the one under
      // secondInputLayout fills the ninth, matching the constructor's parameter list.
      return new ActivityUnivWidgetConfigurationBinding((ConstraintLayout) rootView, container,
          submitButton, customNameEt, inputLayout, favAcet, fieldsRootLl, progressCpi,
          secondInputLayout);
    }
    // getResourceName returns the full package:type/name string; an id with no resource entry
    // would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
