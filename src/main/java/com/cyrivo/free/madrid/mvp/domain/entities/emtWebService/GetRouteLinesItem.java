/*
 * Holds one route point: coordinates, two distances, a line id, two integer detail fields, a node
 * and a name.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService;

public class GetRouteLinesItem
{
   public double distance;
   public double distPreviousStop;
   public String lineId;
   public int orderDetail;
   public int secDetail;

   public double latitude;
   public double longitude;

   public String node;
   public String name;
}
