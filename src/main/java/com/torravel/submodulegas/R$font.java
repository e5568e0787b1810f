/*
 * Holder with no fields and a private constructor, so it has no instances.
 */
package com.torravel.submodulegas;

public final class R$font {

   private R$font() {
   }
}
