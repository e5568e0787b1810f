/*
 * Binds one inflated bottom-sheet view tree to typed fields, so callers reach its fourteen child
 * views without repeated lookups. Either inflate overload inflates the layout and hands the new
 * root to bind. bind looks up each required child by id in a fixed order and throws on the first
 * one that is absent. Every view field is final and set once in the private constructor, and only
 * bind calls that constructor, after each lookup has returned non-null.
 */
package com.torravel.pricessummarysubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.pricessummarysubmodule.R;

public final class PricesSummaryBottomSheetBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it is given to ConstraintLayout only after
     * all children are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView oldPriceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView shippingText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalText;

    /**
     * Private, so instances come only from bind; the parameter order differs from the field
     * declaration order, and bind passes its arguments in this parameter order.
     */
    private PricesSummaryBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeImage, @NonNull Button actionButton,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull TextView subtitleText, @NonNull TextView priceText,
            @NonNull TextView oldPriceText, @NonNull TextView discountText,
            @NonNull TextView totalText, @NonNull TextView taxText,
            @NonNull TextView shippingText, @NonNull TextView footerText,
            @NonNull TextView extraText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.actionButton = actionButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.shippingText = shippingText;
        this.footerText = footerText;
        this.extraText = extraText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static PricesSummaryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always passed as false, and the root is added to parent by hand only when
     * attachToParent is true. This way the returned view is the layout's own root and not parent,
     * which bind needs because it searches and casts that root. Passing true with a null parent
     * throws NullPointerException at addView.
     */
    @NonNull
    public static PricesSummaryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is passed only so the inflater can build layout params for the root;
        // attachment happens below.
        View root = inflater.inflate(R.layout.prices_summary_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks children up in the order closeImage, actionButton, firstLayout, secondLayout,
     * subtitleText, priceText, oldPriceText, discountText, totalText, taxText, shippingText,
     * footerText, extraText, titleText. For example, if closeImage and actionButton are found but
     * firstLayout is not, the block is left with id set to R.id.firstLayout, the message names
     * that resource, and no later view is checked.
     */
    @NonNull
    public static PricesSummaryBottomSheetBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view for the error message.
        int id;
        missingId: {
        id = R.id.closeImage;
        // The generic return type is inferred from the variable, so a view with this id but of
        // another class fails here with ClassCastException instead of being reported as missing.
        AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
        if (closeImage == null) {
            break missingId;
        }

        id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            break missingId;
        }

        id = R.id.firstLayout;
        LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
        if (firstLayout == null) {
            break missingId;
        }

        id = R.id.secondLayout;
        LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
        if (secondLayout == null) {
            break missingId;
        }

        id = R.id.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = R.id.priceText;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            break missingId;
        }

        id = R.id.oldPriceText;
        TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
        if (oldPriceText == null) {
            break missingId;
        }

        id = R.id.discountText;
        TextView discountText = ViewBindings.findChildViewById(rootView, id);
        if (discountText == null) {
            break missingId;
        }

        id = R.id.totalText;
        TextView totalText = ViewBindings.findChildViewById(rootView, id);
        if (totalText == null) {
            break missingId;
        }

        id = R.id.taxText;
        TextView taxText = ViewBindings.findChildViewById(rootView, id);
        if (taxText == null) {
            break missingId;
        }

        id = R.id.shippingText;
        TextView shippingText = ViewBindings.findChildViewById(rootView, id);
        if (shippingText == null) {
            break missingId;
        }

        id = R.id.footerText;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            break missingId;
        }

        id = R.id.extraText;
        TextView extraText = ViewBindings.findChildViewById(rootView, id);
        if (extraText == null) {
            break missingId;
        }

        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        // The cast happens only after every child is found, so a root of the wrong type shows up
        // as ClassCastException and never as a missing-view message.
        return new PricesSummaryBottomSheetBinding((ConstraintLayout) rootView, closeImage,
                actionButton, firstLayout, secondLayout, subtitleText, priceText, oldPriceText,
                discountText, totalText, taxText, shippingText, footerText, extraText, titleText);
        }

        // getResourceName turns the id into its full resource name for the message; an id with no
        // resource entry makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull return contract: bind never returns a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
