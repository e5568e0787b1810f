/*
 * Declares nothing beyond a private constructor, which prevents instances of this empty holder.
 */
package com.torravel.submodulenews;

public final class R$style {
    private R$style() {
    }
}
