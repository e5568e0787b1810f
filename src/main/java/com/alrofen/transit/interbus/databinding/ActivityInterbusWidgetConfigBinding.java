/*
 * Binds the activity_interbus_widget_config layout. inflate creates the view tree, and bind
 * confirms that five required views exist under the root. bind checks the ids in a fixed order and
 * throws a NullPointerException naming the first absent one; otherwise it passes all five views
 * plus the root to the private constructor. Only the root and bannerContainer are stored, so the
 * text field, its input layout, the app bar and the toolbar can be reached only through the view
 * tree under getRoot.
 */
package com.alrofen.transit.interbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.interbus.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityInterbusWidgetConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  private ActivityInterbusWidgetConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull AppBarLayout contentAppBarLayout,
      @NonNull AppCompatAutoCompleteTextView contentAutoCompleteText,
      @NonNull TextInputLayout contentTextInputLayout, @NonNull Toolbar materialToolbar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterbusWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterbusWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, so the returned view is the layout root itself, which
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_interbus_widget_config, parent, false);
    // A true attachToParent with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterbusWidgetConfigBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.contentAppBarLayout;
      AppBarLayout contentAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentAppBarLayout == null) {
        break missingId;
      }

      id = R.id.autoCompleteText;
      // The view under autoCompleteText is assigned as the AppCompat type, so a widget of an
      // unrelated class under that id would throw ClassCastException at this assignment.
      AppCompatAutoCompleteTextView contentAutoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (contentAutoCompleteText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout contentTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentTextInputLayout == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      // The toolbar is typed as the AppCompat Toolbar, so a MaterialToolbar under this id also
      // passes, since it extends that class.
      Toolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      return new ActivityInterbusWidgetConfigBinding((ConstraintLayout) rootView, bannerContainer,
          contentAppBarLayout, contentAutoCompleteText, contentTextInputLayout, materialToolbar);
    }
    // Only the first missing id in the check order is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
