/*
 * A stop's code, name and lines text with its list of arriving buses.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.interBusWebService;

import java.util.List;

public class InterBusData
{
   public List<ComingBus> comingBuses;
   public String stopLines;
   public String stopCode;
   public String stopName;
}
