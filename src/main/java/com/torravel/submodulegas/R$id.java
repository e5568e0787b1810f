/*
 * Static int fields for view ids used by the gas screens, on a class that cannot be instantiated.
 * None is final, so they are not compile-time constants. They cannot be used as switch case
 * labels, and any code can reassign them at runtime.
 */
package com.torravel.submodulegas;

public final class R$id {

   /**
    * Field order does not match value order: from titleTextId onward, the fields hold smaller
    * numbers than every field above them.
    */
   public static int viewIdUpperA = 2131362428;

   public static int viewIdUpperB = 2131362431;

   public static int mapFragmentContainerId = 2131362438;

   public static int viewIdUpperD = 2131362441;

   public static int markerIconId = 2131362443;

   public static int markerPriceTextId = 2131362444;

   public static int viewIdUpperG = 2131362492;

   public static int viewIdUpperH = 2131362571;

   public static int viewIdUpperI = 2131362650;

   public static int viewIdUpperJ = 2131362658;

   /**
    * Several names here, such as stationSearchInputId, priceChartId, loadingIndicatorId and
    * toolbarId, are the same names that the binding classes' bind lookups read.
    */
   public static int stationSearchInputId = 2131362686;

   public static int priceChartId = 2131362715;

   public static int viewIdUpperM = 2131362716;

   public static int viewIdUpperN = 2131362724;

   public static int viewIdUpperO = 2131362725;

   public static int viewIdUpperP = 2131362726;

   public static int viewIdUpperQ = 2131362727;

   public static int loadingIndicatorId = 2131362728;

   public static int searchInputLayoutId = 2131362827;

   public static int minPriceTextId = 2131362961;

   public static int maxPriceTextId = 2131363002;

   public static int toolbarId = 2131363029;

   public static int bottomTitleTextId = 2131363072;

   public static int bottomSubtitleTextId = 2131363097;

   public static int viewIdUpperY = 2131363159;

   /**
    * titleTextId is the title id read by the price history binding; the bottom panel binding reads
    * a separate title id.
    */
   public static int titleTextId = 2131361889;

   /**
    * The price history binding stores the view under this id as frameContainer, and the stations
    * binding stores it as mapContainer.
    */
   public static int frameContainerId = 2131361894;

   public static int appBarId = 2131361920;

   public static int iconImageId = 2131361923;

   public static int floatingButtonId = 2131362021;

   public static int viewIdLowerF = 2131362026;

   public static int viewIdLowerG = 2131362030;

   public static int viewIdLowerH = 2131362047;

   public static int viewIdLowerI = 2131362059;

   public static int viewIdLowerJ = 2131362133;

   public static int actionButtonId = 2131362138;

   public static int viewIdLowerL = 2131362153;

   public static int viewIdLowerM = 2131362154;

   public static int viewIdLowerN = 2131362184;

   public static int viewIdLowerO = 2131362204;

   public static int viewIdLowerP = 2131362212;

   public static int viewIdLowerQ = 2131362213;

   public static int fragmentContainerId = 2131362229;

   public static int viewIdLowerS = 2131362234;

   public static int viewIdLowerT = 2131362235;

   public static int viewIdLowerU = 2131362237;

   public static int stationsRecyclerViewId = 2131362238;

   public static int viewIdLowerW = 2131362272;

   public static int viewIdLowerX = 2131362282;

   public static int contentLayoutId = 2131362283;

   /**
    * The three list, stations and price history bindings each wrap the view under this id in a
    * SharedRetryBinding.
    */
   public static int retryLayoutId = 2131362336;

   private R$id() {
   }
}
