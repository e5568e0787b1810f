/*
 * Holds layout resource IDs; ActivityGdprSettingsBinding and ActivityGdprSettings2Binding inflate
 * from two of these fields, which are not final and so can be reassigned at runtime.
 */
package com.alrofen.gdpr;

public final class R$layout {
  private R$layout() {
  }
  public static int activityGdprAsk2LayoutId = 2131558444;
  public static int activityGdprSettingsLayoutId = 2131558445;
  public static int activityGdprSettings2LayoutId = 2131558446;
  public static int activityGdprSettings3LayoutId = 2131558447;
  public static int gdprExtraLayoutId = 2131558484;
  public static int bottomSheetGdprNotice2LayoutId = 2131558485;

}
