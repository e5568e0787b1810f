/*
 * Holds two static int values for the sharing screen's buttons; the class cannot be instantiated.
 */
package com.torravel.sharingapp;

public final class R$id {

   public static int firstButtonId = 2131362664;

   public static int secondButtonId = 2131362832;

   private R$id() {
   }
}
