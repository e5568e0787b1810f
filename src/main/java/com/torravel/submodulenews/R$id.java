/*
 * Holds eighteen static integer view ids; ActivityNewsDetailBinding.bind looks up eight of them
 * with findChildViewById and, when one is missing, names it through getResourceName. The private
 * constructor prevents instances.
 */
package com.torravel.submodulenews;

public final class R$id {
    private R$id() {
    }

    public static int idEighteenth = 2131363193;
    public static int idEighth = 2131362915;
    public static int idEleventh = 2131363068;
    public static int idFifteenth = 2131363094;
    public static int idFifth = 2131362362;
    /**
     * idFirst and idSecond differ by one, but the rest are not consecutive, so no id can be
     * computed from another.
     */
    public static int idFirst = 2131361894;
    public static int idFourteenth = 2131363093;
    public static int idFourth = 2131362337;
    public static int idNinth = 2131363027;
    public static int idSecond = 2131361895;
    public static int idSeventeenth = 2131363155;
    public static int idSeventh = 2131362833;
    public static int idSixteenth = 2131363095;
    public static int idSixth = 2131362729;
    public static int idTenth = 2131363067;
    public static int idThird = 2131361919;
    public static int idThirteenth = 2131363091;
    public static int idTwelfth = 2131363090;
}
