/*
 * Holds eleven drawable ids as mutable static ints in a class whose private constructor blocks
 * instances.
 */
package com.torravel.univ;

public final class R$drawable {
    /**
     * Each decimal value equals the hex number in its field name, so 0x7f080237 gives 2131231287.
     */
    public static int drawable_7f080237 = 2131231287;
    public static int drawable_7f08023b = 2131231291;
    public static int drawable_7f08023d = 2131231293;
    public static int drawable_7f080240 = 2131231296;
    public static int drawable_7f080243 = 2131231299;
    public static int drawable_7f080246 = 2131231302;
    public static int drawable_7f080248 = 2131231304;
    public static int drawable_7f080249 = 2131231305;
    public static int drawable_7f08024a = 2131231306;
    public static int drawable_7f080250 = 2131231312;
    public static int drawable_7f080251 = 2131231313;

    private R$drawable() {
    }
}
