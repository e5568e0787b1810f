/*
 * One arriving bus: color, line number, destination and time, all text.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.interBusWebService;

public class ComingBus
{
   public String color;
   public String lineNumber;
   public String destination;
   public String time;
}
