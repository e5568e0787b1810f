/*
 * Keeps every field as a String, so times and frequencies reach callers unparsed; Stop holds a
 * list of these, which StopDeserializer fills from either one object or an array.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService;

// Represents one bus line operating at a certain bus stop
public class LineInfo
{
   public String line;
   public String lineId;
   public String direction;
   public String name;
   public String label;
   public String headerA;
   public String headerB;
   public String frequencyA;
   public String frequencyB;
   public String startTime;
   public String stopTime;
   public String maximumFrequency;
   public String minimumFrequency;
   public String TipoDia;
   public String dayType;
}
