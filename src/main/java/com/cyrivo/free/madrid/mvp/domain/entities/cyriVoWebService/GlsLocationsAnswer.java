/*
 * Wraps a station list with date, status and message text and an integer success code.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.cyriVoWebService;

import java.util.List;

public class GlsLocationsAnswer
{
   public String date;
   public String status;
   public String message;
   public List<GlsEstaciones> estaciones;

   public int success;
}
