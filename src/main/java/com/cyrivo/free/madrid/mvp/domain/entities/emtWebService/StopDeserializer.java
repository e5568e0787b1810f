/*
 * Builds a Stop from a JSON object by reading each field by hand, so that line may arrive either
 * as one object or as an array. Absent scalar keys leave Java defaults: null for strings, zero for
 * pmv and coordinates. Strings go through the Gson context, numbers are read directly, and line
 * always ends up as a list.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Arrays;

public class StopDeserializer implements JsonDeserializer<Stop>
{
   @Override
   @SuppressWarnings("ConstantConditions")
   public Stop deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
   {
      Stop stop = new Stop();

      // Each lookup calls getAsJsonObject, which throws IllegalStateException if json is not an
      // object.
      final JsonElement jsonElementStopId = json.getAsJsonObject().get("stopId");
      if (jsonElementStopId != null)
      {
         stop.stopId = context.deserialize(jsonElementStopId, String.class);
      }

      final JsonElement jsonElementPmv = json.getAsJsonObject().get("pmv");
      if (jsonElementPmv != null)
      {
         // Only a missing key is skipped; a numeric string such as "5" also parses to 5.
         stop.pmv = jsonElementPmv.getAsInt();
      }

      final JsonElement jsonElementName = json.getAsJsonObject().get("name");
      if (jsonElementName != null)
      {
         stop.name = context.deserialize(jsonElementName, String.class);
      }

      final JsonElement jsonElementPostalAddress = json.getAsJsonObject().get("postalAddress");
      if (jsonElementPostalAddress != null)
      {
         stop.postalAddress = context.deserialize(jsonElementPostalAddress, String.class);
      }

      final JsonElement jsonElementLatitude = json.getAsJsonObject().get("latitude");
      if (jsonElementLatitude != null)
      {
         stop.latitude = jsonElementLatitude.getAsDouble();
      }

      final JsonElement jsonElementLongitude = json.getAsJsonObject().get("longitude");
      if (jsonElementLongitude != null)
      {
         stop.longitude = jsonElementLongitude.getAsDouble();
      }

      // Check and parse the "line" element: it is either a single object or an array of objects
      final JsonElement jsonElementLine = json.getAsJsonObject().get("line");
      // A missing line key fails the whole stop instead of leaving line null.
      if (jsonElementLine == null)
      {
         // Unknown format of "line" element
         throw new JsonParseException("Unsupported type of line element");
      }

      if (jsonElementLine.isJsonArray())
      {
         // An array of n objects yields an n-element list; an empty array gives an empty list.
         stop.line = Arrays.asList(context.<LineInfo[]>deserialize(jsonElementLine.getAsJsonArray(), LineInfo[].class));
      }
      else if (jsonElementLine.isJsonObject())
      {
         // A single object is wrapped as a one-element list, so callers see a list either way.
         stop.line = Arrays.asList(context.<LineInfo>deserialize(jsonElementLine.getAsJsonObject(), LineInfo.class));
      }
      else
      {
         // Unknown format of "line" element
         throw new JsonParseException("Unsupported type of line element");
      }

      return stop;
   }
}
