/*
 * Holds view ids as public static int fields of a class that cannot be instantiated. Section
 * comments group the named fields, and a long tail of fields is named only by hex digits. Nothing
 * in the class computes or reads these values. The fields are not final, so they are not
 * compile-time constants: they cannot appear as switch case labels, and an assignment from any
 * code changes the value every later reader sees.
 */
package com.torravel.univ;

/**
 * All state is static, so every reader sees the same single copy of each value.
 */
public final class R$id {
    // Root and container
    public static int containerFrame = 2131361894;
    public static int dividerView = 2131361895;
    public static int fragmentContainer = 2131362065;
    public static int appBarLayout = 2131361920;
    public static int toolbar = 2131363027;

    // Text input fields
    public static int nameInput = 2131362082;
    /**
     * nameInput, textInputLayout and id_7f0a0124 are consecutive, from 2131362082 to 2131362084,
     * while nameInputLayout in the same section is 2131362968.
     */
    public static int textInputLayout = 2131362083;
    public static int nameInputLayout = 2131362968;

    // Autocomplete
    public static int autoComplete = 2131362201;

    // Containers / progress
    public static int dataContainer = 2131362207;
    public static int progressBar = 2131362729;

    // Layout guidelines
    public static int guideline = 2131362272;
    public static int midGuideline = 2131362393;

    // Buttons
    public static int submitButton = 2131362077;

    public static int submodulePackageName = 2131362894;

    public static int frameLayout = 2131361896;

    public static int subtitle = 2131362586;
    public static int urlText = 2131362555;

    /**
     * Fields named id_ followed by hex digits hold that hex number in decimal: 0x7f0a0395 is
     * 2131362709 here, and the same pairing holds for id_7f0a0069 at 2131361897.
     */
    public static int id_7f0a0395 = 2131362709;
    public static int tagContainer = 2131362713;

    /**
     * secondInputLayout is declared before iconImageView but holds the larger value, 2131362897
     * against 2131362895.
     */
    public static int secondInputLayout = 2131362897;
    public static int iconImageView = 2131362895;

    // Image screen
    public static int imageView = 2131362369;

    // Favorite stop item
    public static int firstGuideline = 2131361971;
    public static int chipGroup = 2131362024;
    public static int chipScrollView = 2131362025;
    public static int separator = 2131362134;
    public static int nameText = 2131362215;
    public static int detailText = 2131362295;

    // Edit or delete options
    public static int optionOneLayout = 2131362106;
    /**
     * The option one layout, icon and label take the consecutive values 2131362106 to 2131362108.
     */
    public static int optionOneIcon = 2131362107;
    public static int optionOneLabel = 2131362108;
    /**
     * Option two is not consecutive: its layout is 2131362161 and its icon and label are
     * 2131362163 and 2131362164, while id_7f0a0172 holds the 2131362162 between them.
     */
    public static int optionTwoLayout = 2131362161;
    public static int optionTwoIcon = 2131362163;
    public static int optionTwoLabel = 2131362164;

    // Other view IDs
    public static int id_7f0a0069 = 2131361897;
    /**
     * These fields are declared in rising numeric order, from 2131361897 up to 2131363143, unlike
     * the named fields above, whose values jump between groups.
     */
    public static int id_7f0a00a8 = 2131361960;
    public static int id_7f0a00b2 = 2131361970;
    public static int id_7f0a00c4 = 2131361988;
    public static int id_7f0a00d9 = 2131362009;
    public static int id_7f0a0124 = 2131362084;
    public static int id_7f0a014d = 2131362125;
    public static int id_7f0a0172 = 2131362162;
    public static int id_7f0a017d = 2131362173;
    public static int id_7f0a018e = 2131362190;
    public static int id_7f0a019b = 2131362203;
    public static int id_7f0a019e = 2131362206;
    public static int id_7f0a01cf = 2131362255;
    public static int id_7f0a01e1 = 2131362273;
    public static int id_7f0a01e3 = 2131362275;
    public static int id_7f0a01e6 = 2131362278;
    public static int id_7f0a01f9 = 2131362297;
    public static int id_7f0a0258 = 2131362392;
    public static int id_7f0a025a = 2131362394;
    public static int id_7f0a025b = 2131362395;
    public static int id_7f0a025d = 2131362397;
    public static int id_7f0a025e = 2131362398;
    public static int id_7f0a0269 = 2131362409;
    public static int id_7f0a0270 = 2131362416;
    public static int id_7f0a0286 = 2131362438;
    public static int id_7f0a0287 = 2131362439;
    public static int id_7f0a0288 = 2131362440;
    public static int id_7f0a0322 = 2131362594;
    public static int id_7f0a0326 = 2131362598;
    public static int id_7f0a0327 = 2131362599;
    public static int id_7f0a035e = 2131362654;
    public static int id_7f0a035f = 2131362655;
    public static int id_7f0a037b = 2131362683;
    public static int id_7f0a03a8 = 2131362728;
    public static int id_7f0a03af = 2131362735;
    public static int id_7f0a03b2 = 2131362738;
    public static int id_7f0a03bb = 2131362747;
    public static int id_7f0a03c8 = 2131362760;
    public static int id_7f0a03c9 = 2131362761;
    public static int id_7f0a03cb = 2131362763;
    public static int id_7f0a03d1 = 2131362769;
    public static int id_7f0a03d2 = 2131362770;
    public static int id_7f0a03d3 = 2131362771;
    public static int id_7f0a03d4 = 2131362772;
    public static int id_7f0a03d5 = 2131362773;
    public static int id_7f0a03d6 = 2131362774;
    public static int id_7f0a03ea = 2131362794;
    public static int id_7f0a0404 = 2131362820;
    public static int id_7f0a040f = 2131362831;
    public static int id_7f0a043a = 2131362874;
    public static int id_7f0a0450 = 2131362896;
    public static int id_7f0a04d7 = 2131363031;
    public static int id_7f0a051f = 2131363103;
    public static int id_7f0a0522 = 2131363106;
    public static int id_7f0a0526 = 2131363110;
    public static int id_7f0a0531 = 2131363121;
    public static int id_7f0a0539 = 2131363129;
    public static int id_7f0a0542 = 2131363138;
    public static int id_7f0a0543 = 2131363139;
    public static int id_7f0a0547 = 2131363143;

    /**
     * Because the constructor is private, no R$id object is ever created, and the fields are
     * reached only through the class.
     */
    private R$id() {
    }
}
