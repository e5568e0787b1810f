/*
 * Mutable holder pairing a stop's code, name and reference date with a list of SimpleShortTime
 * entries; every field is stored and returned without checks.
 */
package com.cyrivo.free.madrid.mvp.domain.glsapi;

import java.util.List;

public class SimpleStopTimes {
    private String stopCode;
    private String stopName;
    private String referenceDate;
    private List<SimpleShortTime> times;

    public String getReferenceDate() {
        return referenceDate;
    }

    public String getStopCode() {
        return stopCode;
    }

    public String getStopName() {
        return stopName;
    }

    /**
     * Hands back the same list reference, so caller edits change this object; null until setTimes
     * runs.
     */
    public List<SimpleShortTime> getTimes() {
        return times;
    }

    public void setReferenceDate(String referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public void setTimes(List<SimpleShortTime> times) {
        this.times = times;
    }
}
