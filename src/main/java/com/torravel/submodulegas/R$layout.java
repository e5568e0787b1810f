/*
 * Ten static int fields for gas module layouts, declared in ascending value order; the private
 * constructor keeps the class from being instantiated.
 */
package com.torravel.submodulegas;

public final class R$layout {

   public static int activityGasPricesHistoricLayoutId = 2131558442;

   public static int activityGasStationsLayoutId = 2131558443;

   public static int bottomFragmentGasStationsLayoutId = 2131558481;

   public static int fragmentGasStationsListLayoutId = 2131558524;

   public static int fragmentGasStationsMapLayoutId = 2131558525;

   public static int gasCustomMarkerLayoutId = 2131558545;

   public static int layoutG = 2131558546;

   public static int layoutH = 2131558547;

   public static int layoutI = 2131558583;

   public static int layoutJ = 2131558729;

   private R$layout() {
   }
}
