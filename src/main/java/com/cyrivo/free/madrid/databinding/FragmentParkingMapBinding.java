/*
 * Exposes the map screen's views as final fields: a floating list button, an info panel showing
 * one car park through a ParkingStationItemView, three rate-status views and nine label and price
 * pairs from 30 minutes to 24 hours. Inflation always runs through bind, which resolves all 24
 * child views under the root, rejects the layout if any is absent and only then builds the
 * binding, so callers can use every field without null checks. The binding keeps no other state,
 * and showing or hiding views is left to its user.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.views.parking.ParkingStationItemView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds R.layout.fragment_parking_map: the map's list button and the info panel of the selected car park with its rates
 */
public final class FragmentParkingMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton listButton;

  @NonNull
  public final LinearLayout infoPanel;

  /**
   * A custom app view, so the layout must declare this id on a ParkingStationItemView or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ParkingStationItemView parkingInfoView;

  /**
   * Three distinct views, ratesProgress, ratesLoadingText and ratesErrorText, are bound; which one
   * is visible is decided by the code using this binding.
   */
  @NonNull
  public final ProgressBar ratesProgress;

  @NonNull
  public final TextView ratesLoadingText;

  @NonNull
  public final TextView ratesErrorText;

  /**
   * Each rate duration has its own label view and price view rather than one combined text, so the
   * two can be set separately; the same pattern repeats for 60 and 90 minutes and for 2, 4, 8, 12,
   * 16 and 24 hours.
   */
  @NonNull
  public final TextView label30min;

  @NonNull
  public final TextView price30min;

  @NonNull
  public final TextView label60min;

  @NonNull
  public final TextView price60min;

  @NonNull
  public final TextView label90min;

  @NonNull
  public final TextView price90min;

  @NonNull
  public final TextView label2h;

  @NonNull
  public final TextView price2h;

  @NonNull
  public final TextView label4h;

  @NonNull
  public final TextView price4h;

  @NonNull
  public final TextView label8h;

  @NonNull
  public final TextView price8h;

  @NonNull
  public final TextView label12h;

  @NonNull
  public final TextView price12h;

  @NonNull
  public final TextView label16h;

  @NonNull
  public final TextView price16h;

  @NonNull
  public final TextView label24h;

  @NonNull
  public final TextView price24h;

  /**
   * Private, so instances come only from bind. The argument order must match the call at the end
   * of bind: most parameters share the type TextView, so a swap would compile silently.
   */
  private FragmentParkingMapBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton listButton, @NonNull LinearLayout infoPanel, @NonNull ParkingStationItemView parkingInfoView, @NonNull ProgressBar ratesProgress, @NonNull TextView ratesLoadingText, @NonNull TextView ratesErrorText, @NonNull TextView label30min, @NonNull TextView price30min, @NonNull TextView label60min, @NonNull TextView price60min, @NonNull TextView label90min, @NonNull TextView price90min, @NonNull TextView label2h, @NonNull TextView price2h, @NonNull TextView label4h, @NonNull TextView price4h, @NonNull TextView label8h, @NonNull TextView price8h, @NonNull TextView label12h, @NonNull TextView price12h, @NonNull TextView label16h, @NonNull TextView price16h, @NonNull TextView label24h, @NonNull TextView price24h) {
    this.rootView = rootView;
    this.listButton = listButton;
    this.infoPanel = infoPanel;
    this.parkingInfoView = parkingInfoView;
    this.ratesProgress = ratesProgress;
    this.ratesLoadingText = ratesLoadingText;
    this.ratesErrorText = ratesErrorText;
    this.label30min = label30min;
    this.price30min = price30min;
    this.label60min = label60min;
    this.price60min = price60min;
    this.label90min = label90min;
    this.price90min = price90min;
    this.label2h = label2h;
    this.price2h = price2h;
    this.label4h = label4h;
    this.price4h = price4h;
    this.label8h = label8h;
    this.price8h = price8h;
    this.label12h = label12h;
    this.price12h = price12h;
    this.label16h = label16h;
    this.price16h = price16h;
    this.label24h = label24h;
    this.price24h = price24h;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so bind always receives the layout root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_parking_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingMapBinding bind(@NonNull View rootView) {
    // Each lookup searches the root and its descendants by id and yields null when no such view
    // exists, so a missing id is caught by the combined check below rather than here.
    FloatingActionButton listButton = rootView.findViewById(R.id.listButton);
    LinearLayout infoPanel = rootView.findViewById(R.id.infoPanel);
    ParkingStationItemView parkingInfoView = rootView.findViewById(R.id.parkingInfoView);
    ProgressBar ratesProgress = rootView.findViewById(R.id.ratesProgress);
    TextView ratesLoadingText = rootView.findViewById(R.id.ratesLoadingText);
    TextView ratesErrorText = rootView.findViewById(R.id.ratesErrorText);
    TextView label30min = rootView.findViewById(R.id.label30min);
    TextView price30min = rootView.findViewById(R.id.price30min);
    TextView label60min = rootView.findViewById(R.id.label60min);
    TextView price60min = rootView.findViewById(R.id.price60min);
    TextView label90min = rootView.findViewById(R.id.label90min);
    TextView price90min = rootView.findViewById(R.id.price90min);
    TextView label2h = rootView.findViewById(R.id.label2h);
    TextView price2h = rootView.findViewById(R.id.price2h);
    TextView label4h = rootView.findViewById(R.id.label4h);
    TextView price4h = rootView.findViewById(R.id.price4h);
    TextView label8h = rootView.findViewById(R.id.label8h);
    TextView price8h = rootView.findViewById(R.id.price8h);
    TextView label12h = rootView.findViewById(R.id.label12h);
    TextView price12h = rootView.findViewById(R.id.price12h);
    TextView label16h = rootView.findViewById(R.id.label16h);
    TextView price16h = rootView.findViewById(R.id.price16h);
    TextView label24h = rootView.findViewById(R.id.label24h);
    TextView price24h = rootView.findViewById(R.id.price24h);
    // One check covers all 24 lookups; a single missing view aborts binding with
    // NullPointerException, whose message names the layout but not which id was absent.
    if (listButton == null || infoPanel == null || parkingInfoView == null || ratesProgress == null || ratesLoadingText == null || ratesErrorText == null || label30min == null || price30min == null || label60min == null || price60min == null || label90min == null || price90min == null || label2h == null || price2h == null || label4h == null || price4h == null || label8h == null || price8h == null || label12h == null || price12h == null || label16h == null || price16h == null || label24h == null || price24h == null) {
      throw new NullPointerException("Missing required view in fragment_parking_map");
    }
    // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or a
    // subclass.
    return new FragmentParkingMapBinding((FrameLayout) rootView, listButton, infoPanel, parkingInfoView, ratesProgress, ratesLoadingText, ratesErrorText, label30min, price30min, label60min, price60min, label90min, price90min, label2h, price2h, label4h, price4h, label8h, price8h, label12h, price12h, label16h, price16h, label24h, price24h);
  }
}
