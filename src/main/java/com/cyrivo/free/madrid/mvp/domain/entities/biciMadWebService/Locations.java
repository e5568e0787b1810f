/*
 * Wraps a list of Location records as one public field.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.biciMadWebService;

import java.util.List;

public class Locations
{
   public List<Location> locations;
}
