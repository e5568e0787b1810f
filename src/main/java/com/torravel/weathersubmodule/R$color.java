/*
 * Holds public static int fields, one per colour entry, in a final class whose private constructor
 * blocks instances, so the fields are read only through the class name.
 */
package com.torravel.weathersubmodule;

public final class R$color {
    /**
     * Fields are static but not final, so they are not compile-time constants: the compiler cannot
     * inline them, they cannot label switch cases, and any assignment changes the value every
     * later reader sees.
     */
    public static int color_7f06055a = 2131101018;
    public static int color_7f060564 = 2131101028;
    public static int color_7f060565 = 2131101029;
    public static int color_7f060566 = 2131101030;
    public static int color_7f060567 = 2131101031;
    public static int color_7f060568 = 2131101032;
    public static int color_7f060569 = 2131101033;
    public static int color_7f06056a = 2131101034;
    public static int color_7f06056b = 2131101035;
    public static int color_7f06056c = 2131101036;
    public static int color_7f06056d = 2131101037;
    public static int color_7f06056e = 2131101038;
    public static int color_7f06056f = 2131101039;
    public static int color_7f060570 = 2131101040;
    public static int color_7f060571 = 2131101041;
    public static int color_7f060572 = 2131101042;
    public static int color_7f060573 = 2131101043;
    public static int color_7f060574 = 2131101044;
    public static int color_7f060575 = 2131101045;
    public static int color_7f060576 = 2131101046;
    public static int color_7f060577 = 2131101047;

    private R$color() {
    }
}
