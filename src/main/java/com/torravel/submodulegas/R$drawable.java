/*
 * Four static int fields for gas module drawables; no instance can be created.
 */
package com.torravel.submodulegas;

public final class R$drawable {

   public static int drawableA = 2131230960;

   public static int drawableB = 2131230961;

   public static int drawableC = 2131230964;

   public static int drawableD = 2131230968;

   private R$drawable() {
   }
}
