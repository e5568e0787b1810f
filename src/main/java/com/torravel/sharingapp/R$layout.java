/*
 * Holds one static int value for the sharing fragment layout; the class cannot be instantiated.
 */
package com.torravel.sharingapp;

public final class R$layout {

   public static int fragmentSharingAppLayoutId = 2131558539;

   private R$layout() {
   }
}
