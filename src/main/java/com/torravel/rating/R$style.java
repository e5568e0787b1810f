/*
 * Empty holder class whose private constructor means no instance can ever be created.
 */
package com.torravel.rating;

public final class R$style {

   private R$style() {
   }
}
