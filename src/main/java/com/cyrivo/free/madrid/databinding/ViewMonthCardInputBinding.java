/*
 * Binds a layout that is inflated into an existing parent rather than producing its own root, and
 * exposes its seven input and label views. The only inflate overload requires the parent, inflates
 * R.layout.m0 into it and binds against the parent, so getRoot returns that parent. bind finds
 * each child by id in a fixed order and throws, naming the first id it cannot find.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ViewMonthCardInputBinding implements ViewBinding {
    /**
     * Holds whatever view bind received. Through inflate this is the caller's parent, not a view
     * this layout created.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final AppCompatSpinner spinner;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    private ViewMonthCardInputBinding(@NonNull View rootView, @NonNull Button button, @NonNull AppCompatSpinner spinner, @NonNull ImageView imageView, @NonNull AppCompatEditText editText, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
        this.rootView = rootView;
        this.button = button;
        this.spinner = spinner;
        this.imageView = imageView;
        this.editText = editText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMonthCardInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails with an NPE whose message is "parent", before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's root is merged into the parent, so the parent serves as root view
        inflater.inflate(R.layout.m0, parent);
        // There is no attach flag: inflating into a non-null parent always adds the views to it.
        return bind(parent);
    }

    @NonNull
    public static ViewMonthCardInputBinding bind(@NonNull View rootView) {
        int id;

        // The seven lookups run in order. The first null result breaks out with id still set to
        // that id, for example R.id.z2 when the edit text is missing, and later views are not
        // searched.
        missingId: {
        id = R.id.K;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            break missingId;
        }

        id = R.id.v0;
        AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
        if (spinner == null) {
            break missingId;
        }

        id = R.id.M0;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            break missingId;
        }

        id = R.id.z2;
        AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
            break missingId;
        }

        id = R.id.n3;
        TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
        if (firstLabel == null) {
            break missingId;
        }

        id = R.id.o3;
        TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
        if (secondLabel == null) {
            break missingId;
        }

        id = R.id.q3;
        TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
        if (thirdLabel == null) {
            break missingId;
        }

        // rootView is passed uncast because the root may be any view type the caller supplied as
        // the parent.
        return new ViewMonthCardInputBinding(rootView, button, spinner, imageView, editText, firstLabel, secondLabel, thirdLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
