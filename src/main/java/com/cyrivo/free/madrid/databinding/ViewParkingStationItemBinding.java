/*
 * Binds a layout merged into a caller-supplied parent and gives typed access to four icons and
 * three text views found under that parent. inflate requires the parent, inflates R.layout.p0 into
 * it and binds the parent, so getRoot returns that container. bind looks the seven children up in
 * sequence and throws, naming the first id that is absent.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ViewParkingStationItemBinding implements ViewBinding {
    /**
     * Holds whatever view bind was given. Through inflate it is the parent container, so its type
     * is plain View.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    private ViewParkingStationItemBinding(@NonNull View rootView, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewParkingStationItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails at once with the message "parent", because there would be nothing to
        // merge into or bind against.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's root is merged into the parent, so the parent serves as root view
        inflater.inflate(R.layout.p0, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewParkingStationItemBinding bind(@NonNull View rootView) {
        int id;

        // id tracks the lookup in progress, so a break reports exactly that id. For example, if
        // the third icon is missing, id is R.id.b1 when control reaches the message below.
        missingId: {
        id = R.id.Z0;
        ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
        if (firstIcon == null) {
            break missingId;
        }

        id = R.id.a1;
        ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
        if (secondIcon == null) {
            break missingId;
        }

        id = R.id.b1;
        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
        if (thirdIcon == null) {
            break missingId;
        }

        id = R.id.c1;
        ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
        if (fourthIcon == null) {
            break missingId;
        }

        id = R.id.P3;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        // R.id.Q3 is also the label id in both parking marker bindings. Each lookup searches only
        // under the root it is given.
        id = R.id.Q3;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = R.id.V3;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            break missingId;
        }

        // rootView goes in uncast, so any parent type works as the root.
        return new ViewParkingStationItemBinding(rootView, firstIcon, secondIcon, thirdIcon, fourthIcon, titleText, subtitleText, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
