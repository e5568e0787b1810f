/*
 * Groups integer layout identifiers as static fields, with a private constructor so the class is
 * never instantiated. The five descriptively named fields take consecutive values, 2131558436
 * through 2131558440.
 */
package com.alrofen.transit.lorlazo;

public final class R$layout {

    public static int layoutFullScreenMap = 2131558436;

    public static int layoutRealTimeWidgetConfiguration = 2131558437;

    public static int layoutScheduledTimes = 2131558438;

    public static int layoutSection = 2131558439;

    public static int layoutStopLineTimes = 2131558440;

    /**
     * The lettered fields from here on rise with gaps, for example from 2131558478 to 2131558519,
     * so no value can be derived by adding one to its neighbor.
     */
    public static int layoutF = 2131558478;

    public static int layoutG = 2131558519;

    public static int layoutH = 2131558520;

    public static int layoutI = 2131558521;

    public static int layoutJ = 2131558522;

    public static int layoutK = 2131558523;

    public static int layoutL = 2131558550;

    public static int layoutM = 2131558554;

    public static int layoutN = 2131558593;

    public static int layoutO = 2131558594;

    public static int layoutP = 2131558595;

    public static int layoutQ = 2131558596;

    public static int layoutR = 2131558744;

    public static int layoutS = 2131558746;

    public static int layoutT = 2131558747;

    public static int layoutU = 2131558748;

    public static int layoutV = 2131558769;

    private R$layout() {
    }
}
