/*
 * Holds a stop's id, name, address, coordinates and integer pmv value, with its LineInfo list.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService;

import java.util.List;

public class Stop
{
   public String stopId;
   public int pmv;
   public String name;
   public String postalAddress;
   public double latitude;
   public double longitude;
   public List<LineInfo> line;
}
