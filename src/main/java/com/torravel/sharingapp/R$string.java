/*
 * Five static int fields for sharing text; none is final, so none can serve as a switch case
 * label.
 */
package com.torravel.sharingapp;

public final class R$string {

   public static int sharingStringA = 2131952461;

   public static int sharingStringB = 2131952462;

   public static int sharingStringC = 2131952463;

   public static int sharingStringD = 2131952465;

   public static int sharingStringE = 2131952467;

   private R$string() {
   }
}
