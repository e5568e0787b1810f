/*
 * Declares no string ids; the private constructor blocks creating instances.
 */
package com.torravel.pricessummarysubmodule;

public final class R$string {
    private R$string() {}
}
