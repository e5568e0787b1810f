/*
 * Binds the views of the fragment_account layout to final fields, with inflate feeding the
 * inflated root into bind. bind resolves each required child by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The view found under the header id is
 * not kept as a plain view: it is passed to AccountHeaderBinding.bind, and the nested binding that
 * call returns is stored instead.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.navigation.NavigationView;
import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_account. header holds the binding of an included layout
 * rather than a plain view.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accountBackground;

  @NonNull
  public final AccountHeaderBinding header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView label;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accountBackground, @NonNull AccountHeaderBinding header,
      @NonNull ImageView icon, @NonNull NavigationView navigationView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.accountBackground = accountBackground;
    this.header = header;
    this.icon = icon;
    this.navigationView = navigationView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.accountBackground;
      View accountBackground = ViewBindings.findChildViewById(rootView, id);
      if (accountBackground == null) {
        break missingId;
      }

      // The included layout is located by its include id and then bound; if
      // AccountHeaderBinding.bind throws, icon, navigationView and label are never looked up.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      AccountHeaderBinding binding_navHeaderAccount = AccountHeaderBinding.bind(header);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout runs only after every lookup succeeded, so a root
      // of another type passes all lookups and then throws ClassCastException.
      return new FragmentAccountBinding((ConstraintLayout) rootView, accountBackground,
          binding_navHeaderAccount, icon, navigationView, label);
    }
    // Reached only through a break; id holds whichever lookup failed, for example R.id.label when
    // only the label is absent, giving a message ending in :id/label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // the parent; attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
