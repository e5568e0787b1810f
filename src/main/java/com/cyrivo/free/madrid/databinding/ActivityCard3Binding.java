/*
 * Holds typed references into an inflated activity_card3 layout. Only inflate creates it. The
 * private constructor looks up the toolbar, the NFC button, the NFC texts, the card image, two
 * progress bars and a second button by id, and stores whatever findViewById returns.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.cyrivo.free.madrid.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding for layout activity_card3. */
public final class ActivityCard3Binding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final FloatingActionButton nfcFab;
    @NonNull public final TextView enableNfcTv;
    @NonNull public final ImageView ttpCardIv;
    @NonNull public final TextView nfcMessageTv;
    @NonNull public final ProgressBar nfcProgressPb;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final FloatingActionButton floatingActionButton;

    /**
     * Receives the already inflated root; every lookup below searches it and its descendants.
     */
    private ActivityCard3Binding(@NonNull View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        nfcFab = rootView.findViewById(R.id.nfc_fab);
        enableNfcTv = rootView.findViewById(R.id.enable_nfc_tv);
        ttpCardIv = rootView.findViewById(R.id.ttp_card_iv);
        nfcMessageTv = rootView.findViewById(R.id.nfc_message_tv);
        nfcProgressPb = rootView.findViewById(R.id.nfc_progress_pb);
        progressBar = rootView.findViewById(R.id.progress_bar);
        floatingActionButton = rootView.findViewById(R.id.floating_action_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCard3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is not attached and gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCard3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent but not attached, so the parent's layout params are applied;
        // addView attaches it only when asked.
        View root = inflater.inflate(R.layout.activity_card3, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return new ActivityCard3Binding(root);
    }
}
