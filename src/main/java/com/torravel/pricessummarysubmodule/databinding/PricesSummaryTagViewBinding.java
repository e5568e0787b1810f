/*
 * Binds a tag view's four children, an icon, a guideline, a text and a container, to typed fields.
 * Unlike the other bindings, inflate inflates the layout into the given parent and then binds the
 * parent itself, so the parent becomes the binding's root. bind checks the children in a fixed
 * order and throws, naming the first id it cannot find.
 */
package com.torravel.pricessummarysubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.pricessummarysubmodule.R;

public final class PricesSummaryTagViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline tagGuideline;

    @NonNull
    public final AppCompatImageView tagIcon;

    @NonNull
    public final FrameLayout tagContainer;

    @NonNull
    public final TextView tagText;

    private PricesSummaryTagViewBinding(@NonNull View rootView, @NonNull AppCompatImageView tagIcon,
            @NonNull Guideline tagGuideline, @NonNull TextView tagText,
            @NonNull FrameLayout tagContainer) {
        this.rootView = rootView;
        this.tagIcon = tagIcon;
        this.tagGuideline = tagGuideline;
        this.tagText = tagText;
        this.tagContainer = tagContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required because the two-argument LayoutInflater.inflate attaches the inflated
     * views to parent, and bind then searches parent's children. The explicit check fails fast
     * with NullPointerException("parent") before any inflation.
     */
    @NonNull
    public static PricesSummaryTagViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.prices_summary_tag_view, parent);
        // Binds parent rather than a returned child, because the inflated views now live under
        // parent.
        return bind(parent);
    }

    /**
     * Checks tagIcon, tagGuideline, tagText and tagContainer in that order. If tagIcon and
     * tagGuideline are found but tagText is not, id holds R.id.tagText when the block is left, and
     * the message names it. No cast is applied to rootView, so any View type is accepted as the
     * root.
     */
    @NonNull
    public static PricesSummaryTagViewBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view for the error message.
        int id;
        missingId: {
        id = R.id.tagIcon;
        AppCompatImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
        if (tagIcon == null) {
            break missingId;
        }

        id = R.id.tagGuideline;
        Guideline tagGuideline = ViewBindings.findChildViewById(rootView, id);
        if (tagGuideline == null) {
            break missingId;
        }

        id = R.id.tagText;
        TextView tagText = ViewBindings.findChildViewById(rootView, id);
        if (tagText == null) {
            break missingId;
        }

        id = R.id.tagContainer;
        FrameLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
        if (tagContainer == null) {
            break missingId;
        }

        return new PricesSummaryTagViewBinding(rootView, tagIcon, tagGuideline, tagText,
                tagContainer);
        }

        // An id with no resource entry makes getResourceName throw Resources.NotFoundException in
        // place of this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
