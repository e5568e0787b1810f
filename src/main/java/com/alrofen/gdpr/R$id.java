/*
 * Holds the integer view IDs that the consent-screen bindings pass to
 * ViewBindings.findChildViewById, one field per view. The fields are public, static and not final,
 * so any code can reassign one at runtime, and every later bind call then looks up the new value;
 * the private constructor only stops instances.
 */
package com.alrofen.gdpr;

public final class R$id {
  private R$id() {
  }

  /**
   * Both settings bindings look up gdprSettingsRejectId as the opt-out CheckBox and
   * gdprSettingsBottomTextId as the bottom TextView.
   */
  public static int gdprSettingsFooterId = 2131362976;
  public static int gdprSettingsRejectId = 2131362993;
  public static int settingsToolbarId = 2131363027;
  public static int gdprSettingsNoticeTextId = 2131363079;
  public static int gdprSettingsLinkTextId = 2131363087;
  public static int gdprSettingsBottomTextId = 2131363142;


  /**
   * ActivityGdprSettingsBinding and ActivityGdprSettings2Binding both look up settingsAppBarId,
   * settingsCheckBoxId and the two separator IDs, so changing one of them affects both screens.
   */
  public static int bottomSheetAcceptButtonId = 2131361825;
  public static int bottomSheetRejectButtonId = 2131361892;
  public static int bottomSheetSettingsButtonId = 2131361893;
  public static int settingsAppBarId = 2131361920;
  public static int settingsCheckBoxId = 2131361922;
  public static int settings3AcceptButtonId = 2131361981;
  public static int settings3RejectButtonId = 2131361983;
  public static int ask2LayoutId = 2131362040;
  public static int separatorTopId = 2131362134;
  public static int separatorBottomId = 2131362135;

  public static int settingsTitleTextId = 2131362239;
  public static int settingsSubtitleTextId = 2131362240;
  public static int settingsHeaderTextId = 2131362241;

  public static int settings2TitleTextId = 2131362242;
  public static int settings2SummaryTextId = 2131362243;
  public static int ask2CloseImageId = 2131362365;
  public static int ask2LogoImageId = 2131362366;
  public static int settingsSaveButtonId = 2131362720;
  public static int settingsOptionTextId = 2131362721;
  public static int settingsDetailTextId = 2131362722;
  public static int ask2TitleTextId = 2131362723;
  public static int settingsProgressId = 2131362728;
  public static int ask2ConsentCheckBoxId = 2131362743;
  public static int ask2AcceptButtonId = 2131362875;
  public static int settingsRejectButtonId = 2131362963;
  public static int settingsFooterTextId = 2131362973;

}
