/*
 * Six static int fields for gas module colors; the private constructor blocks instantiation.
 */
package com.torravel.submodulegas;

public final class R$color {

   public static int colorA = 2131099837;

   public static int colorB = 2131099838;

   public static int colorC = 2131099846;

   public static int colorD = 2131099852;

   public static int colorE = 2131099853;

   public static int colorF = 2131099854;

   private R$color() {
   }
}
