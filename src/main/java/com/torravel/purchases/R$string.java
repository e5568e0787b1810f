/*
 * Holds fifteen static int string resource ids under ordinal names, kept as static fields that are
 * not final. The private constructor keeps the class from being instantiated, so callers only read
 * the fields statically.
 */
package com.torravel.purchases;

public final class R$string {
    public static int firstStringId = 2131952310;
    public static int secondStringId = 2131952314;
    public static int thirdStringId = 2131952317;
    public static int fourthStringId = 2131952318;
    public static int fifthStringId = 2131952319;
    public static int sixthStringId = 2131952320;
    public static int seventhStringId = 2131952322;
    public static int eighthStringId = 2131952323;
    public static int ninthStringId = 2131952324;
    public static int tenthStringId = 2131952325;
    public static int eleventhStringId = 2131952326;
    public static int twelfthStringId = 2131952328;
    public static int thirteenthStringId = 2131952329;
    public static int fourteenthStringId = 2131952331;
    public static int fifteenthStringId = 2131952332;

    private R$string() {}
}
