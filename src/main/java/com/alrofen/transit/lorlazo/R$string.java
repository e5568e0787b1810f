/*
 * Groups twelve integer string identifiers as static fields in a class that is never instantiated.
 * Values run consecutively from stringB to stringF and from stringG to stringK, with gaps
 * elsewhere.
 */
package com.alrofen.transit.lorlazo;

public final class R$string {

    public static int stringA = 2131951747;

    public static int stringB = 2131951753;

    public static int stringC = 2131951754;

    public static int stringD = 2131951755;

    public static int stringE = 2131951756;

    public static int stringF = 2131951757;

    public static int stringG = 2131951765;

    public static int stringH = 2131951766;

    public static int stringI = 2131951767;

    public static int stringJ = 2131951768;

    public static int stringK = 2131951769;

    public static int stringL = 2131951777;

    private R$string() {
    }
}
