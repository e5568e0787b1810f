/*
 * Holds five static integer constants under drawable; the private constructor prevents instances,
 * so fields are read through the class.
 */
package com.torravel.submodulenews;

public final class R$drawable {
    private R$drawable() {
    }

    public static int drawableFifth = 2131231177;
    public static int drawableFirst = 2131231171;
    public static int drawableFourth = 2131231176;
    public static int drawableSecond = 2131231174;
    public static int drawableThird = 2131231175;
}
