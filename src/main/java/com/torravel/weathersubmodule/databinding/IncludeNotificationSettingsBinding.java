/*
 * Holds typed references to the three controls of layout include_notification_settings: a
 * SwitchCompat and two Buttons. The inflate overloads create the view tree and hand its root to
 * bind. bind finds each control by id and fails on the first one it cannot find. The binding keeps
 * no state beyond these references.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.weathersubmodule.R;

/** View binding for layout include_notification_settings. */
public final class IncludeNotificationSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat notificationSwitch;

    @NonNull
    public final Button dismissBtn;

    @NonNull
    public final Button openAppBtn;

    private IncludeNotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat notificationSwitch, @NonNull Button dismissBtn, @NonNull Button openAppBtn) {
        this.rootView = rootView;
        this.notificationSwitch = notificationSwitch;
        this.dismissBtn = dismissBtn;
        this.openAppBtn = openAppBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens afterwards and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.include_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNotificationSettingsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order switch, dismiss, open-app. If both buttons are absent, only
        // dismissBtn is named, because the block breaks at the first null.
        missingId: {
            id = R.id.notificationSwitch;
            SwitchCompat notificationSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }

            id = R.id.dismissBtn;
            Button dismissBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (dismissBtn == null) {
                break missingId;
            }

            id = R.id.openAppBtn;
            Button openAppBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (openAppBtn == null) {
                break missingId;
            }

            // A root that is not a LinearLayout, or a matching id on a view of the wrong class,
            // fails with ClassCastException rather than the missing-view exception.
            return new IncludeNotificationSettingsBinding((LinearLayout) rootView, notificationSwitch, dismissBtn, openAppBtn);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
