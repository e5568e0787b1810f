/*
 * Forwards lifecycle events from a LifecycleOwner to one AdmobBannerAdsProviderOld: ON_START calls
 * onAppForegrounded, ON_STOP calls onAppBackgrounded, and every other event does nothing.
 */
package com.alrofen.ads.lib.dependencies;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdmobBannerAdsProviderOld_LifecycleAdapter implements GeneratedAdapter {
  final AdmobBannerAdsProviderOld mReceiver;

  AdmobBannerAdsProviderOld_LifecycleAdapter(AdmobBannerAdsProviderOld receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny return at once, because the receiver reacts only to ON_START and
    // ON_STOP.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, approveCall decides whether the method runs for this event; with no logger
      // the call always goes ahead.
      if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
        mReceiver.onAppForegrounded();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
        mReceiver.onAppBackgrounded();
      }
      return;
    }
  }
}
