/*
 * Lists view id values as public static int fields on a final class that cannot be instantiated.
 * Some fields carry readable names such as button, slider, toolbar or the include series, while
 * most carry hexadecimal suffixes. The fields are ordered neither by name nor by value, and
 * nothing in the class reads them, so every use lies in code that refers to this class by field
 * name.
 */
package com.torravel.weathersubmodule;

/**
 * Only static fields; since none of them is final, a value written at runtime is seen by every
 * later reader, is never inlined by the compiler, and cannot serve as a switch case label.
 */
public final class R$id {
    /**
     * File order interleaves value ranges: this field holds 2131362191, the next three jump to
     * 2131362519, 2131362644 and 2131363097, and button then returns to 2131362192.
     */
    public static int id_7f0a018f = 2131362191;
    public static int id_7f0a02d7 = 2131362519;
    public static int id_7f0a0354 = 2131362644;
    public static int id_7f0a0519 = 2131363097;
    /**
     * button, button1, button2 and button3 hold 2131362192, 2131362193, 2131362196 and 2131362197;
     * no field in this class holds 2131362194 or 2131362195, so the four values are not one
     * contiguous run.
     */
    public static int button = 2131362192;
    public static int id_7f0a02d8 = 2131362520;
    public static int id_7f0a0355 = 2131362645;
    public static int id_7f0a0558 = 2131363160;
    public static int button1 = 2131362193;
    public static int id_7f0a02d9 = 2131362521;
    public static int id_7f0a0356 = 2131362646;
    public static int id_7f0a0566 = 2131363174;
    public static int button2 = 2131362196;
    public static int id_7f0a02da = 2131362522;
    public static int id_7f0a0357 = 2131362647;
    public static int id_7f0a0567 = 2131363175;
    public static int button3 = 2131362197;
    public static int id_7f0a02db = 2131362523;
    public static int id_7f0a0358 = 2131362648;
    public static int id_7f0a0568 = 2131363176;
    /**
     * contentFrame (2131362229) and fragmentContainer (2131362230) hold adjacent values even
     * though another field sits between their declarations.
     */
    public static int contentFrame = 2131362229;
    public static int id_7f0a02dc = 2131362524;
    public static int placeholder = 2131362730;
    public static int id_7f0a0569 = 2131363177;
    public static int fragmentContainer = 2131362230;
    public static int id_7f0a02dd = 2131362525;
    public static int id_7f0a03b4 = 2131362740;
    public static int id_7f0a056a = 2131363178;
    public static int id_7f0a01cf = 2131362255;
    public static int id_7f0a02de = 2131362526;
    public static int id_7f0a03c3 = 2131362755;
    /**
     * progressBar holds 2131363179, one above id_7f0a056a (2131363178), while the next declared
     * field, id_7f0a01d0, drops back to 2131362256.
     */
    public static int progressBar = 2131363179;
    public static int id_7f0a01d0 = 2131362256;
    public static int id_7f0a02df = 2131362527;
    /**
     * slider (2131362849) and toolbar (2131363027) are declared far apart; lookups by field name
     * must match the exact spelling, since names such as button and button1 differ only by a
     * trailing digit.
     */
    public static int slider = 2131362849;
    /**
     * id_7f0a057d holds 2131363197, the highest value declared in this class.
     */
    public static int id_7f0a057d = 2131363197;
    public static int id_7f0a01d2 = 2131362258;
    public static int id_7f0a02e0 = 2131362528;
    public static int id_7f0a043c = 2131362876;
    public static int id_7f0a01d3 = 2131362259;
    public static int id_7f0a02e1 = 2131362529;
    public static int id_7f0a0457 = 2131362903;
    public static int id_7f0a01d4 = 2131362260;
    public static int id_7f0a02fc = 2131362556;
    public static int id_7f0a0458 = 2131362904;
    public static int id_7f0a01d5 = 2131362261;
    public static int id_7f0a02fd = 2131362557;
    public static int id_7f0a0459 = 2131362905;
    public static int id_7f0a01d9 = 2131362265;
    public static int id_7f0a02fe = 2131362558;
    public static int id_7f0a045a = 2131362906;
    public static int id_7f0a01da = 2131362266;
    public static int id_7f0a0317 = 2131362583;
    public static int id_7f0a045b = 2131362907;
    public static int id_7f0a01db = 2131362267;
    public static int id_7f0a0318 = 2131362584;
    public static int id_7f0a045c = 2131362908;
    public static int id_7f0a01dc = 2131362268;
    public static int id_7f0a0319 = 2131362585;
    public static int id_7f0a045d = 2131362909;
    public static int id_7f0a01dd = 2131362269;
    public static int id_7f0a031b = 2131362587;
    public static int id_7f0a0492 = 2131362962;
    public static int id_7f0a01ef = 2131362287;
    public static int id_7f0a031c = 2131362588;
    public static int id_7f0a049f = 2131362975;
    public static int id_7f0a01f2 = 2131362290;
    public static int id_7f0a031d = 2131362589;
    public static int id_7f0a04a1 = 2131362977;
    public static int id_7f0a01f3 = 2131362291;
    public static int id_7f0a031e = 2131362590;
    public static int id_7f0a04a2 = 2131362978;
    public static int id_7f0a01f4 = 2131362292;
    public static int id_7f0a031f = 2131362591;
    public static int id_7f0a04a3 = 2131362979;
    public static int id_7f0a01f5 = 2131362293;
    public static int id_7f0a0331 = 2131362609;
    public static int id_7f0a04a4 = 2131362980;
    public static int id_7f0a01f6 = 2131362294;
    public static int id_7f0a0334 = 2131362612;
    public static int id_7f0a04a5 = 2131362981;
    public static int id_7f0a0203 = 2131362307;
    public static int id_7f0a0335 = 2131362613;
    public static int id_7f0a04b3 = 2131362995;
    public static int id_7f0a0204 = 2131362308;
    public static int id_7f0a0336 = 2131362614;
    public static int id_7f0a04b4 = 2131362996;
    /**
     * id_7f0a005d holds 2131361885, the lowest value declared in this class, although it appears
     * well down the list.
     */
    public static int id_7f0a005d = 2131361885;
    public static int id_7f0a0208 = 2131362312;
    public static int id_7f0a0337 = 2131362615;
    public static int id_7f0a04b5 = 2131362997;
    public static int id_7f0a005e = 2131361886;
    public static int id_7f0a0209 = 2131362313;
    public static int id_7f0a0338 = 2131362616;
    public static int id_7f0a04b6 = 2131362998;
    public static int id_7f0a005f = 2131361887;
    /**
     * The include fields from includeMap to includeNowWithLauncher hold the consecutive values
     * 2131362326 to 2131362333; includeSun and includeToday follow at 2131362339 and 2131362340,
     * and no field here holds the values in between.
     */
    public static int includeMap = 2131362326;
    public static int id_7f0a0339 = 2131362617;
    public static int id_7f0a04b7 = 2131362999;
    /**
     * frameLayout (2131361894) and divider (2131361895) are adjacent in value and sit just above
     * id_7f0a005f (2131361887).
     */
    public static int frameLayout = 2131361894;
    public static int includeNextMonth = 2131362327;
    public static int id_7f0a033a = 2131362618;
    public static int id_7f0a04bc = 2131363004;
    public static int divider = 2131361895;
    public static int includeMoon = 2131362328;
    public static int id_7f0a033b = 2131362619;
    public static int id_7f0a04bd = 2131363005;
    /**
     * appBar holds 2131361920; chip (2131362027) appears further down, and neither field's
     * position relates to its value.
     */
    public static int appBar = 2131361920;
    public static int includeNextDays = 2131362329;
    public static int id_7f0a033c = 2131362620;
    public static int id_7f0a04be = 2131363006;
    public static int id_7f0a0087 = 2131361927;
    public static int includeNextHours = 2131362330;
    public static int id_7f0a033d = 2131362621;
    public static int id_7f0a04bf = 2131363007;
    public static int id_7f0a0088 = 2131361928;
    public static int includeNextRainMinutes = 2131362331;
    public static int id_7f0a033e = 2131362622;
    public static int id_7f0a04c0 = 2131363008;
    public static int id_7f0a0089 = 2131361929;
    public static int includeNotificationSettings = 2131362332;
    public static int id_7f0a033f = 2131362623;
    public static int id_7f0a04c1 = 2131363009;
    public static int id_7f0a0091 = 2131361937;
    public static int includeNowWithLauncher = 2131362333;
    public static int id_7f0a0340 = 2131362624;
    public static int id_7f0a04c2 = 2131363010;
    public static int chip = 2131362027;
    public static int includeSun = 2131362339;
    public static int id_7f0a0341 = 2131362625;
    public static int id_7f0a04c3 = 2131363011;
    public static int id_7f0a00ef = 2131362031;
    public static int includeToday = 2131362340;
    public static int id_7f0a0342 = 2131362626;
    public static int id_7f0a04c4 = 2131363012;
    public static int id_7f0a00f0 = 2131362032;
    /**
     * contentLayout (2131362341) comes right after includeToday (2131362340) in value, and
     * floatingButton (2131362628) sits one above id_7f0a0343 (2131362627).
     */
    public static int contentLayout = 2131362341;
    public static int id_7f0a0343 = 2131362627;
    public static int id_7f0a04c5 = 2131363013;
    public static int id_7f0a00f1 = 2131362033;
    public static int id_7f0a0228 = 2131362344;
    public static int floatingButton = 2131362628;
    public static int id_7f0a04c6 = 2131363014;
    public static int id_7f0a0120 = 2131362080;
    public static int id_7f0a0249 = 2131362377;
    public static int id_7f0a0348 = 2131362632;
    public static int id_7f0a04c7 = 2131363015;
    public static int id_7f0a0128 = 2131362088;
    public static int id_7f0a0286 = 2131362438;
    public static int id_7f0a0349 = 2131362633;
    public static int id_7f0a04c8 = 2131363016;
    public static int id_7f0a012e = 2131362094;
    public static int id_7f0a02a6 = 2131362470;
    public static int id_7f0a034a = 2131362634;
    public static int id_7f0a04c9 = 2131363017;
    public static int id_7f0a012f = 2131362095;
    public static int id_7f0a02a7 = 2131362471;
    public static int id_7f0a034b = 2131362635;
    public static int id_7f0a04ca = 2131363018;
    public static int id_7f0a0130 = 2131362096;
    public static int id_7f0a02c5 = 2131362501;
    public static int id_7f0a034c = 2131362636;
    public static int id_7f0a04cb = 2131363019;
    public static int id_7f0a0131 = 2131362097;
    public static int id_7f0a02c6 = 2131362502;
    public static int id_7f0a034d = 2131362637;
    public static int id_7f0a04cc = 2131363020;
    public static int id_7f0a0132 = 2131362098;
    public static int id_7f0a02c9 = 2131362505;
    public static int id_7f0a034e = 2131362638;
    public static int id_7f0a04cd = 2131363021;
    public static int id_7f0a0133 = 2131362099;
    public static int id_7f0a02cc = 2131362508;
    public static int id_7f0a034f = 2131362639;
    public static int id_7f0a04ce = 2131363022;
    public static int id_7f0a0134 = 2131362100;
    public static int id_7f0a02cd = 2131362509;
    public static int id_7f0a0350 = 2131362640;
    public static int id_7f0a04cf = 2131363023;
    public static int id_7f0a0135 = 2131362101;
    public static int id_7f0a02ce = 2131362510;
    public static int id_7f0a0351 = 2131362641;
    public static int id_7f0a04d0 = 2131363024;
    public static int id_7f0a0156 = 2131362134;
    public static int id_7f0a02d5 = 2131362517;
    public static int id_7f0a0352 = 2131362642;
    public static int id_7f0a04d1 = 2131363025;
    public static int id_7f0a017e = 2131362174;
    public static int id_7f0a02d6 = 2131362518;
    public static int id_7f0a0353 = 2131362643;
    /**
     * toolbar is the last field declared, holding 2131363027, which is lower than several earlier
     * values such as progressBar's 2131363179.
     */
    public static int toolbar = 2131363027;

    /**
     * Private and empty, so the class is never instantiated; its only use is as a namespace for
     * the static fields.
     */
    private R$id() {
    }
}
