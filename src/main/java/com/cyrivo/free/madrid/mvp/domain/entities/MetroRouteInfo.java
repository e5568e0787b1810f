/*
 * Holds one metro route between an origin and a destination station id, and derives from its
 * ordered station id list everything needed to draw and describe it. The constructor sets the ids
 * and looks up the station names. setRouteStationsId then adjusts the list with
 * fixRouteStationsId, stores its length, and in a fixed order finds transfer stations, builds the
 * Spanish instruction lines and the pipe-delimited simple steps, looks up coordinates and builds
 * coloured map polylines. The later steps read the shared mRouteStationsId, mIntersectionsId and
 * mCoordinates, so their order matters. Gson converts instances to and from JSON, and equality
 * uses only the two endpoint ids.
 */
package com.cyrivo.free.madrid.mvp.domain.entities;

import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.util.ArrayList;

import logging.Logger;

public class MetroRouteInfo {

    public static final String INSTANCE = "instance";
    /**
     * Passed as the first argument of this class's Logger calls.
     */
    public static final boolean DEBUG_LOG = false;
    public static final String LOG_TAG = "MetroRouteInfo";
    public static final String ORIGIN = "origin";
    public static final String DESTINATION = "destination";
    private int mDestinationLineId;
    private int mOriginLineId;
    private String mOriginName;
    private String mDestinationName;
    private String mCost;
    private String mDuration;
    /**
     * Set from the adjusted list, so it counts any ids that fixRouteStationsId inserted.
     */
    private int mRouteLength;
    /**
     * Filled by generateSteps and addStep, or replaced as a whole by setRouteSteps.
     */
    private ArrayList<String> mRouteSteps = new ArrayList<>();
    /**
     * Entries are "line|station|direction" for boarding, "line|station|direction|nextLine" for a
     * transfer and "line|destinationName" for arrival.
     */
    private ArrayList<String> mSimpleRouteSteps;
    /**
     * One entry per station id in the same order, so index k here is the position of
     * mRouteStationsId.get(k); generatePolyLines depends on that alignment.
     */
    private ArrayList<LatLng> mCoordinates;
    /**
     * A single polyline for a direct route, otherwise one per leg between transfers.
     */
    private ArrayList<PolylineOptions> mPolyLinesList;

    public int getOriginLineId() {
        return mOriginLineId;
    }

    public int getDestinationLineId() {
        return mDestinationLineId;
    }

    public int getRouteLength() {
        return mRouteLength;
    }

    public ArrayList<String> getSimpleRouteSteps() {
        return mSimpleRouteSteps;
    }


    public ArrayList<LatLng> getCoordinatesList() {
        return mCoordinates;
    }

    public ArrayList<PolylineOptions> getPolyLinesList() {
        return mPolyLinesList;
    }


    private String mOriginColor;

    public String getOriginColor() {
        return mOriginColor;
    }

    private String mDestinationColor;

    public String getDestinationColor() {
        return mDestinationColor;
    }

    private String mOriginId;

    public String getOriginId() {
        return mOriginId;
    }

    public String getOriginName() {
        return mOriginName;
    }

    public String getDestinationId() {
        return mDestinationId;
    }

    public String getDestinationName() {
        return mDestinationName;
    }


    private ArrayList<String> mRouteStationsId = new ArrayList<>();
    private String mDestinationId;
    /**
     * Transfer station ids in route order; stays null until findIntersections runs.
     */
    private ArrayList<String> mIntersectionsId;

    /**
     * Only the endpoints and names are set here; the route lists stay empty until
     * setRouteStationsId is called.
     */
    public MetroRouteInfo(String originId, String destinationId) {
        mOriginId = originId;
        mDestinationId = destinationId;
        mOriginName = MetroLines.getNameFromStationId(originId);
        mDestinationName = MetroLines.getNameFromStationId(destinationId);
        mSimpleRouteSteps = new ArrayList<>();
        mCoordinates = new ArrayList<>();
        mPolyLinesList = new ArrayList<>();
    }

    /**
     * Gson sets the stored fields directly, so the derived lists come back as they were saved and
     * are not generated again.
     */
    public static MetroRouteInfo deserializeJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, MetroRouteInfo.class);
    }

    private void findIntersections() {
        Logger.instance.log(DEBUG_LOG, LOG_TAG, "FindIntersections");


        int line;
        int lastLine = 0;

        mIntersectionsId = new ArrayList<>();
        // A two-station route has a single pair, so no change of line can occur.
        if (mRouteStationsId.size() == 2) {
            return;
        }

        for (int i = 0; i < mRouteStationsId.size() - 1; i++) {

            // For pairs that MetroLines marks as critical, the lookup gets a third neighbouring
            // id: the station after the pair or, for the final pair, which has none after it, the
            // station before it.
            if (MetroLines.areCriticalStations(mRouteStationsId.get(i), mRouteStationsId.get(i + 1))) {
                if (i == mRouteStationsId.size() - 2) {
                    line = MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(i), mRouteStationsId.get(i + 1), mRouteStationsId.get(i - 1));
                } else {
                    line = MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(i), mRouteStationsId.get(i + 1), mRouteStationsId.get(i + 2));
                }
            } else {
                line = MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(i), mRouteStationsId.get(i + 1));
            }

            Logger.instance.log(DEBUG_LOG, LOG_TAG, MetroLines.getLineString(line));

            if (i != 0 && line != lastLine) {
                mIntersectionsId.add(mRouteStationsId.get(i));
                Logger.instance.log(DEBUG_LOG, LOG_TAG, "intersection!");
            }

            lastLine = line;
        }
    }

    /**
     * Inserts a companion id next to four specific ids, paired as 519/304 and 308/39. It returns a
     * new list when it may change something and returns the argument itself when none of the four
     * ids is present.
     */
    public static ArrayList<String> fixRouteStationsId(ArrayList<String> mRouteStationsId, String originId, String destinationId) {
        ArrayList<String> returnList = new ArrayList<>();
        // If the route holds one id of a pair and the destination is the other, that destination
        // is appended at the end. Example: a route containing "519" with destination "304" gets
        // "304" added last.
        if (mRouteStationsId.contains("519") && destinationId.equals("304")) {
            returnList.addAll(mRouteStationsId);
            returnList.add("304");
            return returnList;
        }
        if (mRouteStationsId.contains("304") && destinationId.equals("519")) {
            returnList.addAll(mRouteStationsId);
            returnList.add("519");
            return returnList;
        }
        if (mRouteStationsId.contains("308") && destinationId.equals("39")) {
            returnList.addAll(mRouteStationsId);
            returnList.add("39");
            return returnList;
        }
        if (mRouteStationsId.contains("39") && destinationId.equals("308")) {
            returnList.addAll(mRouteStationsId);
            returnList.add("308");
            return returnList;
        }
        if (!mRouteStationsId.contains("519") && !mRouteStationsId.contains("304") && !mRouteStationsId.contains("308") && !mRouteStationsId.contains("39")) {
            return mRouteStationsId;
        } else {
            // Each block below returns, so only the first id present in the order 519, 304, 308,
            // 39 is handled. A list containing both 519 and 308 gets only the 519 treatment.
            if (mRouteStationsId.contains("519")) {
                for (int i = 0; i < mRouteStationsId.size(); i++) {
                    if (mRouteStationsId.get(i).equals("519")) {
                        // The last element has no successor to test, so it is copied without an
                        // insert.
                        if (i < mRouteStationsId.size() - 1) {
                            // The companion goes straight after the id only when one of two given
                            // ids follows it. Example: [..., "519", "305", ...] becomes [...,
                            // "519", "304", "305", ...].
                            if (mRouteStationsId.get(i + 1).equals("305") || mRouteStationsId.get(i + 1).equals("303")) {
                                returnList.add("519");
                                returnList.add("304");
                            } else {
                                returnList.add("519");
                            }
                        } else {
                            returnList.add("519");
                        }
                    } else {
                        returnList.add(mRouteStationsId.get(i));
                    }
                }
                return returnList;
            }
            if (mRouteStationsId.contains("304")) {
                for (int i = 0; i < mRouteStationsId.size(); i++) {
                    if (mRouteStationsId.get(i).equals("304")) {
                        if (i < mRouteStationsId.size() - 1) {
                            if (mRouteStationsId.get(i + 1).equals("518") || mRouteStationsId.get(i + 1).equals("520")) {
                                returnList.add("304");
                                returnList.add("519");
                            } else {
                                returnList.add("304");
                            }
                        } else {
                            returnList.add("304");
                        }
                    } else {
                        returnList.add(mRouteStationsId.get(i));
                    }
                }
                return returnList;
            }
            if (mRouteStationsId.contains("308")) {
                for (int i = 0; i < mRouteStationsId.size(); i++) {
                    if (mRouteStationsId.get(i).equals("308")) {
                        if (i < mRouteStationsId.size() - 1) {
                            if (mRouteStationsId.get(i + 1).equals("40") || mRouteStationsId.get(i + 1).equals("38")) {
                                returnList.add("308");
                                returnList.add("39");
                            } else {
                                returnList.add("308");
                            }
                        } else {
                            returnList.add("308");
                        }
                    } else {
                        returnList.add(mRouteStationsId.get(i));
                    }
                }
                return returnList;
            }
            if (mRouteStationsId.contains("39")) {
                for (int i = 0; i < mRouteStationsId.size(); i++) {
                    if (mRouteStationsId.get(i).equals("39")) {
                        if (i < mRouteStationsId.size() - 1) {
                            if (mRouteStationsId.get(i + 1).equals("625") || mRouteStationsId.get(i + 1).equals("11")) {
                                returnList.add("39");
                                returnList.add("308");
                            } else {
                                returnList.add("39");
                            }
                        } else {
                            returnList.add("39");
                        }
                    } else {
                        returnList.add(mRouteStationsId.get(i));
                    }
                }
                return returnList;
            }
            return mRouteStationsId;
        }
    }

    /**
     * Appends one coordinate lookup per station in list order.
     */
    private void generateCoordinates() {
        for (int i = 0; i < mRouteStationsId.size(); i++) {
            mCoordinates.add(MetroLines.getCoordinatesById(mRouteStationsId.get(i)));
        }
    }

    /**
     * A direct route gives one polyline through every coordinate. With transfers, each leg ends at
     * a transfer station and the next leg starts at that same station, so the drawn segments join.
     */
    private void generatePolyLines() {

        if (mIntersectionsId.size() == 0) {
            String color;
            // When both endpoints lie on more than one line, the line is taken from the first
            // three stations of the route instead of from the endpoint pair.
            if (MetroLines.isStationIdInVariousLines(mOriginId) && MetroLines.isStationIdInVariousLines(mDestinationId) && mRouteStationsId.size() >= 3) {
                color = MetroLines.getLineColorById(MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(0), mRouteStationsId.get(1), mRouteStationsId.get(2)));
            } else {
                color = MetroLines.getLineColorById(MetroLines.getConsecutiveIdsLine(mOriginId, mDestinationId));
            }

            PolylineOptions polyLineOption = new PolylineOptions();
            for (int j = 0; j < mCoordinates.size(); j++) {
                polyLineOption.add(mCoordinates.get(j));
            }
            polyLineOption.width(12);
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // getLineColorById has to return a form such as "#RRGGBB".
            polyLineOption.color(Color.parseColor(color));
            mPolyLinesList.add(polyLineOption);

        } else {
            int nextStartIndex = 0;
            for (int i = 0; i < mIntersectionsId.size(); i++) {
                // The leg colour comes from the line between the leg's first station and this
                // transfer.
                String color = MetroLines.getLineColorById(MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(nextStartIndex), mIntersectionsId.get(i)));
                PolylineOptions polyLineOption = new PolylineOptions();

                while (!mRouteStationsId.get(nextStartIndex).equals(mIntersectionsId.get(i))) {
                    polyLineOption.add(mCoordinates.get(nextStartIndex));
                    nextStartIndex++;
                }
                // Adds the transfer's coordinate without advancing nextStartIndex, so the point
                // also opens the next leg. Example: A,B,C,D,E with a transfer at C gives legs
                // [A,B,C] and [C,D,E].
                polyLineOption.add(mCoordinates.get(nextStartIndex));
                polyLineOption.color(Color.parseColor(color));
                polyLineOption.width(12);
                mPolyLinesList.add(polyLineOption);

            }
            // The final leg runs from the last transfer to the end of the list and is coloured by
            // the line from that transfer to the destination.
            String color = MetroLines.getLineColorById(MetroLines.getConsecutiveIdsLine(mIntersectionsId.get(mIntersectionsId.size() - 1), mDestinationId));
            PolylineOptions polyLineOption = new PolylineOptions();
            while (nextStartIndex < mRouteStationsId.size()) {
                polyLineOption.add(mCoordinates.get(nextStartIndex));
                nextStartIndex++;
            }
            polyLineOption.color(Color.parseColor(color));
            polyLineOption.width(12);
            mPolyLinesList.add(polyLineOption);
        }

    }

    private void generateSimpleSteps() {

        if (mIntersectionsId.size() != 0) {

            // The first line is the one between the origin and the first transfer, and its
            // direction comes from the first two stations.
            int currentLineId = MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(0), mIntersectionsId.get(0));
            mOriginColor = MetroLines.getLineColorById(currentLineId);
            mOriginLineId = currentLineId;
            String direction = MetroLines.getDirection(currentLineId, mRouteStationsId.get(0), mRouteStationsId.get(1));
            mSimpleRouteSteps.add(String.valueOf(currentLineId) + "|" + mOriginName + "|" + direction);

            int nextLineId;
            // Each transfer except the last is paired with the next transfer to get the new line
            // and its direction; currentLineId then carries that line into the next entry.
            for (int i = 0; i < mIntersectionsId.size() - 1; i++) {
                nextLineId = MetroLines.getConsecutiveIdsLine(mIntersectionsId.get(i), mIntersectionsId.get(i + 1));
                direction = MetroLines.getDirection(nextLineId, mIntersectionsId.get(i), mIntersectionsId.get(i + 1));
                mSimpleRouteSteps.add(String.valueOf(currentLineId) + "|" + MetroLines.getNameFromStationId(mIntersectionsId.get(i)) + "|" + direction + "|" + String.valueOf(nextLineId));
                currentLineId = nextLineId;
            }

            // The last transfer is paired with the destination instead, and that line also sets
            // the destination colour and id.
            nextLineId = MetroLines.getConsecutiveIdsLine(mIntersectionsId.get(mIntersectionsId.size() - 1), mDestinationId);
            direction = MetroLines.getDirection(nextLineId, mIntersectionsId.get(mIntersectionsId.size() - 1), mDestinationId);
            mSimpleRouteSteps.add(String.valueOf(currentLineId) + "|" + MetroLines.getNameFromStationId(mIntersectionsId.get(mIntersectionsId.size() - 1)) + "|" + direction + "|" + String.valueOf(nextLineId));
            mSimpleRouteSteps.add(String.valueOf(nextLineId) + "|" + mDestinationName);
            mDestinationColor = MetroLines.getLineColorById(nextLineId);
            mDestinationLineId = nextLineId;

        } else {

            String direction;
            int currentLineId;

            // The same three-station rule as in generatePolyLines, so the step colour matches the
            // drawn line.
            if (MetroLines.isStationIdInVariousLines(mRouteStationsId.get(0)) && MetroLines.isStationIdInVariousLines(mRouteStationsId.get(mRouteStationsId.size() - 1)) && mRouteStationsId.size() >= 3) {
                currentLineId = MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(0), mRouteStationsId.get(1), mRouteStationsId.get(2));
            } else {
                currentLineId = MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(0), mRouteStationsId.get(mRouteStationsId.size() - 1));
            }

            mOriginColor = MetroLines.getLineColorById(currentLineId);
            mDestinationColor = MetroLines.getLineColorById(currentLineId);
            mOriginLineId = currentLineId;
            mDestinationLineId = currentLineId;
            // Reads index 1, so the route needs at least two stations.
            direction = MetroLines.getDirection(currentLineId, mRouteStationsId.get(0), mRouteStationsId.get(1));
            mSimpleRouteSteps.add(String.valueOf(currentLineId) + "|" + mOriginName + "|" + direction);
            mSimpleRouteSteps.add(String.valueOf(currentLineId) + "|" + mDestinationName);
        }

        for (String step : mSimpleRouteSteps) {
            Logger.instance.log(DEBUG_LOG, LOG_TAG, step);
        }

    }

    /**
     * Builds readable Spanish lines: a boarding line, one transfer line per entry in
     * mIntersectionsId, then the arrival line. Each line's name and direction come from the same
     * pairs that generateSimpleSteps uses.
     */
    private void generateSteps() {
        String step;
        if (mIntersectionsId.size() != 0) {

            String step5 = "Llegada a " + mDestinationName;

            int firstlineId = MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(0), mIntersectionsId.get(0));
            String direction = MetroLines.getDirection(firstlineId, mRouteStationsId.get(0), mRouteStationsId.get(1));
            step = "Tomar " + MetroLines.getLineString(firstlineId) + " en " + mOriginName + " dirección " + direction;
            mRouteSteps.add(step);


            int lineId;
            for (int j = 0; j < mIntersectionsId.size() - 1; j++) {
                lineId = MetroLines.getConsecutiveIdsLine(mIntersectionsId.get(j), mIntersectionsId.get(j + 1));
                direction = MetroLines.getDirection(lineId, mIntersectionsId.get(j), mIntersectionsId.get(j + 1));
                step = "Efectuar transbordo a " + MetroLines.getLineString(lineId) + " en " + MetroLines.getNameFromStationId(mIntersectionsId.get(j)) + " dirección " + direction;
                mRouteSteps.add(step);
            }

            lineId = MetroLines.getConsecutiveIdsLine(mIntersectionsId.get(mIntersectionsId.size() - 1), mDestinationId);
            direction = MetroLines.getDirection(lineId, mIntersectionsId.get(mIntersectionsId.size() - 1), mDestinationId);
            step = "Efectuar transbordo a " + MetroLines.getLineString(lineId) + " en " + MetroLines.getNameFromStationId(mIntersectionsId.get(mIntersectionsId.size() - 1)) + " dirección " + direction;
            mRouteSteps.add(step);

            mRouteSteps.add(step5);


        } else {

            String step3;
            String step5;

            // The line and the direction both come from the first pair of stations.
            int lineId = MetroLines.getConsecutiveIdsLine(mRouteStationsId.get(0), mRouteStationsId.get(1));
            String direction = MetroLines.getDirection(lineId, mRouteStationsId.get(0), mRouteStationsId.get(1));
            step3 = "Tomar " + MetroLines.getLineString(lineId) + " en " + mOriginName + " dirección " + direction;
            step5 = "Llegada a " + mDestinationName;
            mRouteSteps.add(step3);
            mRouteSteps.add(step5);
        }
    }

    /**
     * Appends after any generated lines.
     */
    public void addStep(String step) {
        mRouteSteps.add(step);
    }


    /**
     * Hashes only the endpoint ids, the same fields equals compares; a null id adds 0.
     */
    @Override
    public int hashCode() {
        int result;
        result = (mOriginId != null ? mOriginId.hashCode() : 0);
        result = 31 * result + (mDestinationId != null ? mDestinationId.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MetroRouteInfo obj = (MetroRouteInfo) o;

        boolean response = true;
        if (mOriginId != null ? !mOriginId.equals(obj.mOriginId) : obj.mOriginId != null)
            response = false;
        if (mDestinationId != null ? !mDestinationId.equals(obj.mDestinationId) : obj.mDestinationId != null)
            response = false;

        return response;
    }

    /**
     * Gson writes the instance fields, including the derived lists, and leaves out static fields
     * such as the constants.
     */
    public String serializeJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    public void setOriginName(String originName) {
        mOriginName = originName;
    }

    public void setDestinationName(String destinationName) {
        mDestinationName = destinationName;
    }

    public void setCost(String cost) {
        mCost = cost;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    /**
     * Needs at least two stations. findIntersections must run before the step and polyline
     * builders because they read mIntersectionsId. generateCoordinates must run before
     * generatePolyLines, which reads mCoordinates.
     */
    public void setRouteStationsId(ArrayList<String> routeStationsId) {
        this.mRouteStationsId = fixRouteStationsId(routeStationsId, mOriginId, mDestinationId);
        mRouteLength = mRouteStationsId.size();
        findIntersections();
        generateSteps();
        generateSimpleSteps();
        generateCoordinates();
        generatePolyLines();
    }

    public ArrayList<String> getRouteStationsIdList() {
        return mRouteStationsId;
    }

    public ArrayList<String> getIntersectionsId() {
        return mIntersectionsId;
    }

    /**
     * Replaces the list, so a later addStep appends to the caller's list.
     */
    public void setRouteSteps(ArrayList<String> routeSteps) {
        mRouteSteps = routeSteps;
    }

    public String getDuration() {
        return mDuration;
    }

    public ArrayList<String> getRouteStationsId() {
        return mRouteStationsId;
    }


    public ArrayList<String> getRouteSteps() {
        return mRouteSteps;
    }


    public String getCost() {
        return mCost;
    }


    /**
     * Three space-separated tokens are read as hours (without 'h') times 60 plus minutes (without
     * 'm'); example tokens "2h", "05m" and a third give 125. With two tokens the first is read as
     * minutes. Any other count gives 0.
     */
    public int getDurationMin() {
        int result = 0;
        int init = 0;
        if (mDuration != null) {
            try {
                String[] durationSplit = mDuration.trim().split(" ");
                if (durationSplit.length == 3) {//contains hours ex. 1h 07m
                    result = Integer.parseInt(durationSplit[0].replace("h", "")) * 60 + init;
                    result += Integer.parseInt(durationSplit[1].replace("m", ""));
                } else if (durationSplit.length == 2) { //only minutes ex. 20m
                    result = init + Integer.parseInt(durationSplit[0].replace("m", ""));
                }
            } catch (NumberFormatException ex) {
                // On a parse failure the value computed so far is returned: 0, or only the hours
                // part if the minutes failed.
                android.util.Log.e(LOG_TAG, "Error parsing integer", ex);
            }
        } else {
            // A null duration yields 0.
            Logger.instance.log(DEBUG_LOG, LOG_TAG, "mDuration is null");
        }
        return result;
    }
}
