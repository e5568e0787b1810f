/*
 * Fifteen static int fields for gas module strings, lettered A to O; field order matches ascending
 * value order.
 */
package com.torravel.submodulegas;

public final class R$string {

   /**
    * None is final, so none can appear where Java needs a constant expression, such as a switch
    * case label.
    */
   public static int stringA = 2131951904;

   public static int stringB = 2131951908;

   public static int stringC = 2131951909;

   public static int stringD = 2131951914;

   public static int stringE = 2131951915;

   public static int stringF = 2131951916;

   public static int stringG = 2131951917;

   public static int stringH = 2131951918;

   public static int stringI = 2131951919;

   public static int stringJ = 2131951920;

   public static int stringK = 2131951921;

   public static int stringL = 2131951922;

   public static int stringM = 2131951923;

   public static int stringN = 2131951924;

   public static int stringO = 2131951925;

   private R$string() {
   }
}
