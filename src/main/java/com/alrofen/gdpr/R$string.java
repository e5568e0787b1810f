/*
 * Holds string resource IDs for consent text as public static fields named by letter, A through W,
 * in a class that cannot be instantiated.
 */
package com.alrofen.gdpr;

public final class R$string {
  private R$string() {
  }

  /**
   * Values rise with the letter but skip some numbers, so a field's ID cannot be worked out from
   * its neighbour's: gdprStringEId is 2131951936 while gdprStringFId is 2131951939.
   */
  public static int gdprStringAId = 2131951932;
  public static int gdprStringBId = 2131951933;
  public static int gdprStringCId = 2131951934;
  public static int gdprStringDId = 2131951935;
  public static int gdprStringEId = 2131951936;
  public static int gdprStringFId = 2131951939;
  public static int gdprStringGId = 2131951940;

  public static int gdprStringHId = 2131951941;
  public static int gdprStringIId = 2131951942;


  public static int gdprStringJId = 2131951943;
  public static int gdprStringKId = 2131951944;
  public static int gdprStringLId = 2131951945;
  public static int gdprStringMId = 2131951946;

  public static int gdprStringNId = 2131951948;


  public static int gdprStringOId = 2131951949;
  public static int gdprStringPId = 2131951950;
  public static int gdprStringQId = 2131951951;
  public static int gdprStringRId = 2131951956;
  public static int gdprStringSId = 2131951957;
  public static int gdprStringTId = 2131951958;
  public static int gdprStringUId = 2131951959;
  public static int gdprStringVId = 2131951963;
  public static int gdprStringWId = 2131951970;

}
