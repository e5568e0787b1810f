/*
 * Collects integer view identifiers under descriptive or lettered names as public static fields
 * that any class can read. There are no methods, and the private constructor below means the class
 * serves only as a namespace for these values.
 */
package com.alrofen.transit.lorlazo;

/**
 * Each field is static but not final, so its value is not a compile-time constant. Readers fetch
 * it at run time, it cannot be used as a switch case label, and any code may reassign it, which
 * changes what every later reader sees.
 */
public final class R$id {

    /**
     * Declaration order is not numeric order. This run starts at 2131362016, while the lower-case
     * lettered run further down starts lower, at 2131361800, so nothing may assume the fields are
     * sorted by value.
     */
    public static int viewIdA = 2131362016;

    public static int viewIdB = 2131362017;

    public static int frameSection = 2131362065;

    public static int viewIdD = 2131362090;

    public static int viewIdE = 2131362091;

    public static int viewIdF = 2131362092;

    public static int viewIdG = 2131362116;

    public static int viewIdH = 2131362117;

    public static int viewIdI = 2131362118;

    public static int viewIdJ = 2131362120;

    public static int viewIdK = 2131362143;

    public static int viewIdL = 2131362147;

    public static int viewIdM = 2131362148;

    public static int viewIdN = 2131362149;

    public static int fabFirst = 2131362199;

    public static int fabSecond = 2131362203;

    public static int viewIdQ = 2131362205;

    public static int viewIdR = 2131362206;

    public static int frameSecond = 2131362223;

    public static int viewIdT = 2131362255;

    public static int viewIdU = 2131362271;

    public static int viewIdV = 2131362288;

    public static int viewIdW = 2131362297;

    public static int imageView = 2131362374;

    public static int viewIdY = 2131362409;

    public static int linearFirst = 2131362417;

    public static int linearSecond = 2131362418;

    public static int linearThird = 2131362419;

    /**
     * From here to viewIdLowerZ the values rise steadily, from 2131361800 to 2131362015, with gaps
     * such as the jump from 2131361823 to 2131361874.
     */
    public static int viewIdLowerA = 2131361800;

    public static int viewIdLowerB = 2131361801;

    public static int viewIdLowerC = 2131361802;

    public static int viewIdLowerD = 2131361812;

    public static int viewIdLowerE = 2131361813;

    public static int viewIdLowerF = 2131361814;

    public static int viewIdLowerG = 2131361815;

    public static int viewIdLowerH = 2131361816;

    public static int viewIdLowerI = 2131361817;

    public static int viewIdLowerJ = 2131361818;

    public static int viewIdLowerK = 2131361819;

    public static int viewIdLowerL = 2131361820;

    public static int viewIdLowerM = 2131361821;

    public static int viewIdLowerN = 2131361822;

    public static int viewIdLowerO = 2131361823;

    public static int viewIdLowerP = 2131361874;

    public static int viewIdLowerQ = 2131361880;

    public static int frameContainer = 2131361894;

    public static int divider = 2131361895;

    public static int appBar = 2131361920;

    public static int viewIdLowerU = 2131361945;

    public static int viewIdLowerV = 2131361946;

    public static int viewIdLowerW = 2131361947;

    public static int bottomNavigation = 2131361969;

    public static int viewIdLowerY = 2131362014;

    public static int viewIdLowerZ = 2131362015;

    /**
     * textInputLayout at 2131362968 jumps well past viewIdLowerZ at 2131362015, so consecutive
     * declarations do not imply consecutive values.
     */
    public static int textInputLayout = 2131362968;

    public static int viewIdB0 = 2131362976;

    public static int viewIdD0 = 2131363099;

    public static int viewIdE0 = 2131363100;

    public static int viewIdF0 = 2131363101;

    public static int textView = 2131363104;

    public static int viewIdH0 = 2131363105;

    public static int viewIdI0 = 2131363106;

    public static int viewIdJ0 = 2131363107;

    public static int viewIdK0 = 2131363108;

    public static int viewIdL0 = 2131363109;

    public static int viewIdM0 = 2131363110;

    public static int fabThird = 2131363112;

    public static int viewIdO0 = 2131363117;

    public static int viewIdP0 = 2131363121;

    public static int viewIdQ0 = 2131363125;

    public static int relativeLayout = 2131363126;

    public static int viewIdS0 = 2131363127;

    public static int recyclerView = 2131363128;

    /**
     * toolbar breaks the rising run around it: 2131363027 is below both recyclerView (2131363128),
     * declared just before, and viewIdU0 (2131363133), declared just after.
     */
    public static int toolbar = 2131363027;

    public static int viewIdU0 = 2131363133;

    public static int viewIdV0 = 2131363134;

    public static int viewIdW0 = 2131363135;

    public static int viewIdX0 = 2131363136;

    public static int viewIdY0 = 2131363137;

    /**
     * Values fall here from 2131363137 back to 2131362423 and start another rising run, so
     * identifiers must be read by name and never computed from a neighbor's position or value.
     */
    public static int viewIdLowerC0 = 2131362423;

    public static int linearStop = 2131362424;

    public static int viewIdLowerE0 = 2131362425;

    public static int viewIdLowerF0 = 2131362555;

    public static int viewIdLowerG0 = 2131362659;

    public static int viewIdLowerH0 = 2131362660;

    public static int viewIdLowerI0 = 2131362661;

    public static int viewIdLowerJ0 = 2131362663;

    public static int progressBar = 2131362680;

    public static int viewIdLowerL0 = 2131362683;

    public static int progressIndicator = 2131362728;

    public static int fabStop = 2131362747;

    public static int recyclerViewStop = 2131362749;

    public static int viewIdLowerP0 = 2131362760;

    public static int viewIdLowerQ0 = 2131362761;

    public static int relativeLayoutSecond = 2131362762;

    public static int viewIdLowerS0 = 2131362763;

    public static int recyclerViewSecond = 2131362779;

    public static int mapView = 2131362787;

    public static int autoCompleteText = 2131362883;

    public static int viewIdLowerW0 = 2131362931;

    public static int viewIdLowerX0 = 2131362932;

    public static int viewIdLowerY0 = 2131362933;

    public static int viewIdLowerZ0 = 2131362934;

    /**
     * The constructor is private and empty, so no instance is ever created and all use goes
     * through the static fields.
     */
    private R$id() {
    }
}
