/*
 * Holds the view resource IDs that the two native ad bindings look up in bind. Each is a static
 * int, and the private constructor prevents instances.
 */
package com.alrofen.ads;

public final class R$id {
    public static int bodyTextId = 2131363063;
    public static int ctaButtonId = 2131361987;
    public static int firstImageId = 2131362357;
    public static int firstLayoutId = 2131362034;
    public static int fourthLayoutId = 2131362039;
    public static int headlineTextId = 2131363062;
    public static int mediaViewId = 2131362559;
    public static int ratingBarId = 2131362742;
    public static int secondImageId = 2131362358;
    public static int secondLayoutId = 2131362035;
    public static int thirdLayoutId = 2131362036;

    private R$id() {
    }
}
