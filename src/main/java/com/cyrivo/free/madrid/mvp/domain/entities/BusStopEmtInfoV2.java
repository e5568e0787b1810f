/*
 * Holds the same stop id and description as the first entry class, but its JSON uses the short
 * keys "s" and "d". Equality and hash also look only at the stop id. getFromV1 converts an older
 * object field by field, so data in the long-key format should go through that class first.
 */
package com.cyrivo.free.madrid.mvp.domain.entities;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BusStopEmtInfoV2 {

  public final static String STOP_ID = "STOP_ID";
  public final static String FAVORITE = "FAVORITE";
  public final static String DESCRIPTION = "DESCRIPTION";

  /**
   * Because of these key names, JSON written by BusStopEmtInfo, with keys mStopId and
   * mDescription, fills neither field when parsed here.
   */
  @SerializedName("s")
  private String mStopId;

  @SerializedName("d")
  private String mDescription = "";

  public BusStopEmtInfoV2(String stopId) {
    mStopId = stopId;
  }

  public static BusStopEmtInfoV2 deserializeJson(String json) {
    Gson gson = new Gson();
    BusStopEmtInfoV2 parsed = gson.fromJson(json, BusStopEmtInfoV2.class);
    return parsed;
  }

  /**
   * A null input returns null. Otherwise the id and description are copied into a new object,
   * including a null description.
   */
  public static BusStopEmtInfoV2 getFromV1(BusStopEmtInfo info) {

    if (info == null) return null;

    BusStopEmtInfoV2 infoNew = new BusStopEmtInfoV2(info.getStopId());
    infoNew.setDescription(info.getDescription());

    return infoNew;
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

    BusStopEmtInfoV2 that = (BusStopEmtInfoV2) o;

    // As in the older class, entries with the same id are equal whatever their descriptions, and
    // two null ids match.
    return mStopId != null ? mStopId.equals(that.mStopId) : that.mStopId == null;
  }

  @Override
  public int hashCode() {
    return mStopId != null ? mStopId.hashCode() : 0;
  }
}
