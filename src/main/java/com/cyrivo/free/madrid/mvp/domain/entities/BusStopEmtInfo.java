/*
 * Holds a bus stop id with a free-text description and converts it to and from JSON with Gson,
 * using the Java field names as keys. Equality and hash use only the stop id, so two entries with
 * different descriptions count as the same stop.
 */
package com.cyrivo.free.madrid.mvp.domain.entities;

import com.google.gson.Gson;

public class BusStopEmtInfo {

  public final static String STOP_ID = "STOP_ID";
  public final static String FAVORITE = "FAVORITE";
  public final static String DESCRIPTION = "DESCRIPTION";

  private String mStopId;

  private String mDescription = "";

  public BusStopEmtInfo(String stopId) {
    mStopId = stopId;
  }

  /**
   * The class has no no-argument constructor, so Gson builds it without running field
   * initializers. A JSON string without the description field therefore leaves mDescription null
   * rather than empty.
   */
  public static BusStopEmtInfo deserializeJson(String json) {
    Gson gson = new Gson();
    BusStopEmtInfo parsed = gson.fromJson(json, BusStopEmtInfo.class);
    return parsed;
  }

  public String serializeJson() {
    Gson gson = new Gson();
    String json = gson.toJson(this);
    return json;
  }

  public String getStopId() {
    return mStopId;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    this.mDescription = description;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BusStopEmtInfo that = (BusStopEmtInfo) o;

    // The id comparison is null-safe: two entries that both have a null id are equal.
    return mStopId != null ? mStopId.equals(that.mStopId) : that.mStopId == null;
  }

  @Override
  public int hashCode() {
    return mStopId != null ? mStopId.hashCode() : 0;
  }
}
