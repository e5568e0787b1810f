/*
 * Holds five static integer constants under color; the private constructor keeps the class from
 * being instantiated.
 */
package com.torravel.submodulenews;

public final class R$color {
    private R$color() {
    }

    public static int colorFifth = 2131100559;
    public static int colorFirst = 2131100555;
    public static int colorFourth = 2131100558;
    public static int colorSecond = 2131100556;
    public static int colorThird = 2131100557;
}
