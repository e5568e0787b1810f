/*
 * One driver position as float coordinates with a service type text.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.hailoWebService;

public class Driver
{
   public String service_type;
   public float longitude;
   public float latitude;
}
