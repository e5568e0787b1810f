/*
 * Declares no drawable ids; its private constructor blocks creating instances.
 */
package com.torravel.pricessummarysubmodule;

public final class R$drawable {
    private R$drawable() {}
}
