/*
 * Holds a string, an int, a nullable Integer and a map LatLng, and converts the whole object to
 * and from JSON with Gson.
 */
package com.cyrivo.free.madrid.mvp.domain.entities;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

public class GsonEntity {

  private String mString;
  private int mInt;
  private Integer mInteger;
  private LatLng mLatLng;

  public GsonEntity(String mString, int mInt, Integer mInteger, LatLng latLng) {
    this.mString = mString;
    this.mInt = mInt;
    this.mInteger = mInteger;
    this.mLatLng = latLng;
  }

  public static GsonEntity create(String json) {
    Gson gson = new Gson();
    GsonEntity parsed = gson.fromJson(json, GsonEntity.class);
    return parsed;
  }

  public String serialize() {
    Gson gson = new Gson();
    String json = gson.toJson(this);
    return json;
  }

  @Override
  public String toString() {
    // The LatLng is left out, and a null mInteger prints as "null", so a value could read "a 1
    // null".
    return mString + " " + mInt + " " + mInteger;
  }
}
