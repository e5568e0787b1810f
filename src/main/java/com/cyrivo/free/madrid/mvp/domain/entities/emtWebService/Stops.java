/*
 * Holds a longitude, a latitude and a list of Stop entries.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService;

import java.util.List;

public class Stops
{
   public double longitude;
   public double latitude;

   public List<Stop> stop;
}
