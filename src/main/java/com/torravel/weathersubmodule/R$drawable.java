/*
 * Exposes drawable resource values as public static int fields of a final class that cannot be
 * instantiated; callers read them directly by field name.
 */
package com.torravel.weathersubmodule;

public final class R$drawable {
    /**
     * This first field carries the largest value in the class, 2131231362, while the rest run
     * upward from 2131231320, so field order does not follow value order.
     */
    public static int drawable_7f080282 = 2131231362;
    public static int drawable_7f080258 = 2131231320;
    public static int drawable_7f080259 = 2131231321;
    public static int drawable_7f08025e = 2131231326;
    public static int drawable_7f080265 = 2131231333;
    public static int drawable_7f080266 = 2131231334;
    public static int drawable_7f080267 = 2131231335;
    public static int drawable_7f080268 = 2131231336;
    public static int drawable_7f080269 = 2131231337;
    public static int drawable_7f08026a = 2131231338;
    public static int drawable_7f08026b = 2131231339;
    public static int drawable_7f08026c = 2131231340;
    public static int drawable_7f080272 = 2131231346;
    public static int drawable_7f080273 = 2131231347;
    public static int drawable_7f080274 = 2131231348;
    public static int drawable_7f080275 = 2131231349;
    public static int drawable_7f080277 = 2131231351;
    public static int drawable_7f080278 = 2131231352;
    public static int drawable_7f080279 = 2131231353;
    public static int drawable_7f08027a = 2131231354;
    public static int drawable_7f08027b = 2131231355;
    public static int drawable_7f08027c = 2131231356;
    public static int drawable_7f08027d = 2131231357;
    public static int drawable_7f08027e = 2131231358;
    public static int drawable_7f08027f = 2131231359;
    public static int drawable_7f080280 = 2131231360;
    public static int drawable_7f080281 = 2131231361;

    /**
     * Private and empty, so no instance can be created from outside; the mutable static fields are
     * the only state, shared by every reader in the process.
     */
    private R$drawable() {
    }
}
