/*
 * Binds the univ_widget layout, a RelativeLayout root holding an action button, a list, a header,
 * a progress bar, three RelativeLayout state panels and four text views. inflate builds the tree
 * and hands its root to bind. bind resolves the eleven children by id in constructor order and
 * creates the binding only when all are found. The first absent id aborts with a
 * NullPointerException naming that resource. Every field is final, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torravel.univ.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnivWidgetBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; any other root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The three state layouts are separate children with ids R.id.p0, R.id.q0 and R.id.r0. This
   * binding only holds them and changes no visibility.
   */
  @NonNull
  public final RelativeLayout emptyStateLayout;

  @NonNull
  public final RelativeLayout errorStateLayout;

  @NonNull
  public final RelativeLayout loadingStateLayout;

  /**
   * The four text views come from R.id.K0, R.id.M0, R.id.O0 and R.id.P0, looked up in that order
   * after the state layouts.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private UnivWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton actionButton,
      @NonNull ListView listView, @NonNull LinearLayout headerLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout emptyStateLayout,
      @NonNull RelativeLayout errorStateLayout, @NonNull RelativeLayout loadingStateLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.listView = listView;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.emptyStateLayout = emptyStateLayout;
    this.errorStateLayout = errorStateLayout;
    this.loadingStateLayout = loadingStateLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnivWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnivWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the inflated root.
    // Passing false and calling addView afterwards means bind always receives the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.univ_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnivWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first assigns id, so a break reports the view that failed. For example, if the
      // list view is missing, the button lookup passes, id becomes R.id.V, and the thrown message
      // names that resource. The nine later lookups never run.
      id = R.id.N;
      ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.V;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.W;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.h0;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.p0;
      RelativeLayout emptyStateLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.q0;
      RelativeLayout errorStateLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorStateLayout == null) {
        break missingId;
      }

      id = R.id.r0;
      RelativeLayout loadingStateLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingStateLayout == null) {
        break missingId;
      }

      id = R.id.K0;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.M0;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.O0;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.P0;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root cast happens only here, after all eleven children are found, so a missing child
      // is reported before a wrong root type would be.
      return new UnivWidgetBinding((RelativeLayout) rootView, actionButton, listView, headerLayout,
          progressBar, emptyStateLayout, errorStateLayout, loadingStateLayout, firstText,
          secondText, thirdText, fourthText);
    }
    // Runs only after break missingId, with id still holding the value of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
