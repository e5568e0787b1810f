/*
 * Gives typed access to ten required child views of a card row under a CardView root. inflate
 * inflates R.layout.i0, attaches it only on request and hands the view to bind. bind resolves the
 * children one after another and builds the instance only when every lookup succeeds. Otherwise it
 * throws with the resource name of the first id it could not find.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ListItemPersonalCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final AppCompatButton thirdButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageButton menuButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final AppCompatImageView avatar;

    private ListItemPersonalCardBinding(@NonNull CardView rootView, @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton, @NonNull AppCompatButton thirdButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull AppCompatImageView icon, @NonNull AppCompatImageButton menuButton, @NonNull TextView footerText, @NonNull AppCompatImageView avatar) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.icon = icon;
        this.menuButton = menuButton;
        this.footerText = footerText;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPersonalCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from.
        // Use the three-argument form when the target parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPersonalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here only for layout params, and attaching is left to the branch
        // below. So attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.i0, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ListItemPersonalCardBinding bind(@NonNull View rootView) {
        int id;

        // The ten lookups run in field order and stop at the first miss. id always holds the id
        // last tried, so if the menu button is missing, the break leaves id at R.id.q2 and the
        // message below names that resource. When several views are missing, only the first in
        // this sequence is reported.
        missingId: {
        id = R.id.u;
        AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton == null) {
            break missingId;
        }

        id = R.id.v;
        AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
        if (secondButton == null) {
            break missingId;
        }

        id = R.id.w;
        AppCompatButton thirdButton = ViewBindings.findChildViewById(rootView, id);
        if (thirdButton == null) {
            break missingId;
        }

        id = R.id.H;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.I;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = R.id.J;
        TextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
            break missingId;
        }

        id = R.id.N0;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            break missingId;
        }

        id = R.id.q2;
        AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
        if (menuButton == null) {
            break missingId;
        }

        id = R.id.p3;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            break missingId;
        }

        id = R.id.w3;
        AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            break missingId;
        }

        // The CardView cast happens only after all ten lookups succeed. A root of another type
        // with every child present therefore throws ClassCastException instead of the missing-view
        // NPE.
        return new ListItemPersonalCardBinding((CardView) rootView, firstButton, secondButton, thirdButton, titleText, subtitleText, detailText, icon, menuButton, footerText, avatar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
