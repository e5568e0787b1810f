/*
 * Holds ten static int drawable resource ids under ordinal names; the private constructor keeps
 * the class from being instantiated.
 */
package com.torravel.purchases;

public final class R$drawable {
    public static int firstDrawableId = 2131231210;
    public static int secondDrawableId = 2131231211;
    public static int thirdDrawableId = 2131231212;
    public static int fourthDrawableId = 2131231213;
    public static int fifthDrawableId = 2131231214;
    public static int sixthDrawableId = 2131231215;
    public static int seventhDrawableId = 2131231216;
    public static int eighthDrawableId = 2131231217;
    public static int ninthDrawableId = 2131231218;
    public static int tenthDrawableId = 2131231219;

    private R$drawable() {}
}
