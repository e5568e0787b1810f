/*
 * Holds no fields; its private constructor only blocks creating instances.
 */
package com.torravel.submodulesharedcompose;

public final class R$style {
    private R$style() {
    }
}
