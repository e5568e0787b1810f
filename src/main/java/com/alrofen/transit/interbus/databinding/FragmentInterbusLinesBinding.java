/*
 * Binds the fragment_interbus_lines layout and exposes its list, search field, progress indicator,
 * action button and input layout as public fields. inflate builds the tree and hands it to bind.
 * bind resolves five ids in order and builds the binding only if all of them are present;
 * otherwise it throws with the resource name of the first missing id. Every looked-up view is
 * stored, so callers need not search the tree themselves.
 */
package com.alrofen.transit.interbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.interbus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentInterbusLinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the linesRecyclerView id.
   */
  @NonNull
  public final RecyclerView contentRecyclerView;

  /**
   * Found by the linesAutoCompleteText id. textInputLayout is found by its own id, and both must
   * sit under the same root.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Found by the linesFab id.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextInputLayout textInputLayout;

  private FragmentInterbusLinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentRecyclerView, @NonNull AutoCompleteTextView autoCompleteText,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull FloatingActionButton fab,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.autoCompleteText = autoCompleteText;
    this.progressIndicator = progressIndicator;
    this.fab = fab;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterbusLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterbusLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's top view, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_interbus_lines, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterbusLinesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.linesRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.linesAutoCompleteText;
      AutoCompleteTextView autoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.linesFab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // five lookups have succeeded.
      return new FragmentInterbusLinesBinding((ConstraintLayout) rootView, contentRecyclerView,
          autoCompleteText, progressIndicator, fab, textInputLayout);
    }
    // Because the checks run in order, a layout missing both linesFab and textInputLayout reports
    // linesFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
