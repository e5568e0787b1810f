/*
 * Holds eleven static integer constants under string; the private constructor prevents instances.
 */
package com.torravel.submodulenews;

public final class R$string {
    private R$string() {
    }

    public static int stringEighth = 2131952185;
    public static int stringEleventh = 2131952190;
    public static int stringFifth = 2131952180;
    public static int stringFirst = 2131952174;
    public static int stringFourth = 2131952179;
    public static int stringNinth = 2131952186;
    /**
     * Values are not consecutive: stringSecond is 2131952175 but stringThird is 2131952178, so
     * each must be read from its own field.
     */
    public static int stringSecond = 2131952175;
    public static int stringSeventh = 2131952184;
    public static int stringSixth = 2131952181;
    public static int stringTenth = 2131952188;
    public static int stringThird = 2131952178;
}
