/*
 * Binds the purchase-status include: a ConstraintLayout root whose seven children become typed
 * final fields, namely a card, a manage button, an icon and four text views. It is used either
 * standalone through inflate or nested, where FragmentPurchasesBinding passes the view it found by
 * statusIncludeId to bind. bind looks the children up through the purchases R$id fields in a fixed
 * order and throws on the first one missing.
 */
package com.torravel.purchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.purchases.R$id;
import com.torravel.purchases.R$layout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class IncludePurchaseStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView statusCard;

    @NonNull
    public final MaterialButton manageButton;

    @NonNull
    public final TextView statusTitle;

    @NonNull
    public final TextView renewText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView statusIcon;

    /**
     * Found by statusTextTwoId, not by an id named for expiry, so the layout must give that view
     * statusTextTwoId.
     */
    @NonNull
    public final TextView expiryText;

    /**
     * Private; bind passes the views in lookup order, which differs from the field declaration
     * order.
     */
    private IncludePurchaseStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView statusTitle, @NonNull MaterialButton manageButton,
            @NonNull TextView statusText, @NonNull ImageView statusIcon,
            @NonNull MaterialCardView statusCard, @NonNull TextView expiryText,
            @NonNull TextView renewText) {
        this.rootView = rootView;
        this.statusTitle = statusTitle;
        this.manageButton = manageButton;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.statusCard = statusCard;
        this.expiryText = expiryText;
        this.renewText = renewText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePurchaseStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePurchaseStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates statusLayoutId; parent lets the inflater build layout params while bind still
        // receives the layout's own root.
        View root = inflater.inflate(R$layout.statusLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order is statusTitleId, manageButtonId, statusTextId, statusIconId, statusCardId,
     * statusTextTwoId, then renewTextId. When this binding is nested, a failure here propagates
     * unchanged out of FragmentPurchasesBinding.bind, so the message names this child's id, not
     * statusIncludeId.
     */
    @NonNull
    public static IncludePurchaseStatusBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view for the error message.
        int id;
        missingId: {
        id = R$id.statusTitleId;
        TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
        if (statusTitle == null) {
            break missingId;
        }

        id = R$id.manageButtonId;
        MaterialButton manageButton = ViewBindings.findChildViewById(rootView, id);
        if (manageButton == null) {
            break missingId;
        }

        id = R$id.statusTextId;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            break missingId;
        }

        id = R$id.statusIconId;
        // Typed as ImageView, so a subclass such as AppCompatImageView also matches. A view with
        // this id that is not an ImageView throws ClassCastException at this assignment.
        ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
        if (statusIcon == null) {
            break missingId;
        }

        id = R$id.statusCardId;
        MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, id);
        if (statusCard == null) {
            break missingId;
        }

        id = R$id.statusTextTwoId;
        TextView expiryText = ViewBindings.findChildViewById(rootView, id);
        if (expiryText == null) {
            break missingId;
        }

        id = R$id.renewTextId;
        TextView renewText = ViewBindings.findChildViewById(rootView, id);
        if (renewText == null) {
            break missingId;
        }

        // The root is cast to ConstraintLayout only after all seven children are found.
        return new IncludePurchaseStatusBinding((ConstraintLayout) rootView, statusTitle,
                manageButton, statusText, statusIcon, statusCard, expiryText, renewText);
        }
        // The name comes from the id of the first child not found; an id with no resource entry
        // makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
