/*
 * Pairs a list of route points with the result code and the description that come with them.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService;

import java.util.List;

public class GetRouteLinesRouteResponse
{
   /**
    * route details
    */
   public List<GetRouteLinesItem> resultValues;
   /**
    * Result code
    */
   public int resultCode;
   /**
    * Result description
    */
   public String resultDescription;
}
