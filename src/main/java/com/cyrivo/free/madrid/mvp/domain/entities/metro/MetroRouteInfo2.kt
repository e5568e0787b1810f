/*
 * Describes a metro route as an ordered list of station ids and turns it into transfer stations
 * and display steps by asking MetroDomain which line links each pair of stations. The
 * intersections getter walks consecutive hops and flags where the line changes. simpleRouteSteps
 * builds on intersections to produce pipe-separated step strings with first and last line colours.
 * durationMin separately parses the duration text into minutes. Instances can round-trip through
 * Gson JSON.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

import com.google.gson.Gson
import logging.Log2

/**
 * stationIds runs from origin to destination inclusive, and the code that indexes it needs at
 * least two entries.
 */
data class MetroRouteInfo2(val originId: String,
           val destinationId: String,
           val stationIds: List<String>,
           val duration: String){

    /**
     * These names have getters but no backing fields, so Gson leaves them out of the JSON and they
     * are looked up again after deserializing.
     */
    val originName: String
        get() = MetroDomain.getNameFromStationId(originId)
    val destinationName: String
        get() = MetroDomain.getNameFromStationId(destinationId)


    /*
    Serialize and deserialize the class as JSON.
     */

    fun serializeJson(): String {
        val gson = Gson()
        return gson.toJson(this)
    }


    companion object{
        /**
         * Gson fills the fields by reflection, so the JSON must hold the four constructor
         * properties.
         */
        fun deserializeJson(serializedData: String): MetroRouteInfo2{
            val gson = Gson()
            return gson.fromJson(serializedData, MetroRouteInfo2::class.java)
        }
    }

    /**
     * Returns 0 when the text has an unhandled number of parts or a part is not an integer.
     */
    val durationMin: Int
        get() {
            var ans = 0
            try {
                if(duration!=null) {
                    // Trims, splits on single spaces and drops trailing empty pieces, for example
                    // "1h 25 m" becomes ["1h","25","m"].
                    val parts = duration.trim { it <= ' ' }.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // Two parts, such as "25 m", give 25. Three parts, such as "1h 25 m", give
                    // 1*60 + 25 = 85. Any other count leaves 0.
                    when (parts.size) {
                        2 -> ans = parts[0].replace("m", "")
                            .toInt() // its format: xx m ,so return xx
                        3 -> {
                            ans = parts[0].replace("h", "")
                                .toInt() * 60
                            ans += parts[1].replace("m", "")
                                .toInt()
                        } // its format: xx h yy m -> we get it in minutes
                    }
                }else{
                    Log2.instance.e2("mDuration is null")
                }
            } catch (ex: NumberFormatException) {
                Log2.instance.w("Error parsing integer", ex)
            }
            return ans
        }
    val intersections: List<String>
        get() {
            Log2.instance.e2("FindIntersections")
            val temp: MutableList<String> = ArrayList()
            //if we only have origin and destination, there are not "intersections" so the list would be empty.
            if (stationIds.size == 2) return temp
            //I initialize it to get rid of the uninitialized warning.
            var currentLine = 0
            //for each station in my route steps list, except last
            for (i in 0 until stationIds.size - 1) {
                // This is the line of the hop from stationIds[i] to stationIds[i+1].
                val nextLine: Int
                //consecutive ids line returns the line of my 2 stations,
                //but if there are critical stations (transfers) in my 2 stations, I need to
                //directly check the correct line using some other method.
                //if the 2 icomingstations are critical:
                if (MetroDomain.areCriticalStations(stationIds[i], stationIds[i + 1])) {
                    //a third station is passed so that the criticals don't "inhibit" themselves
                    nextLine = if (i == stationIds.size - 2) {//if for loop is on last item
                        // On the last hop there is no following station, so the previous one is
                        // passed to resolve the line.
                        MetroDomain.getConsecutiveIdsLine(
                            stationIds[i],
                            stationIds[i + 1],
                            stationIds[i - 1]
                        )!!
                    } else {
                        MetroDomain.getConsecutiveIdsLine(
                            stationIds[i],
                            stationIds[i + 1],
                            stationIds[i + 2]
                        )!!
                    }
                } else {
                    // A plain pair with no critical stations is resolved from the two ids alone.
                    // The !! makes a null line throw.
                    nextLine = MetroDomain.getConsecutiveIdsLine(
                        stationIds[i],
                        stationIds[i + 1]
                    )!!
                }
                run { Log2.instance.e2(MetroDomain.getLineNameByLineId(nextLine)) }
                //when the line changes after the first station, add intersection
                if (i != 0 && nextLine != currentLine) {
                    // The hop's start station is recorded. The first hop is never compared,
                    // because currentLine starts as a placeholder 0.
                    temp.add(stationIds[i])
                    Log2.instance.e2("intersection!")
                }
                currentLine = nextLine
            }
            return temp
        }

    val routeLength: Int
        get() = stationIds.size
    val simpleRouteSteps: SimpleRouteSteps
        get() {
            // Computed once here because each read of the getter queries MetroDomain again.
            val intersections = intersections
            val stepsList: MutableList<String> = java.util.ArrayList()
            var mFirstLine: Int
            var mFirstLineColor: String
            var mLastLine: Int
            var mLastLineColor: String
            if (intersections.size != 0) {
                mFirstLine =
                    MetroDomain.getConsecutiveIdsLine(stationIds[0], intersections[0])!!
                mFirstLineColor = MetroDomain.getLineColorByLineId(mFirstLine)
                var direction = MetroDomain.getDirection(
                    mFirstLine,
                    stationIds[0],
                    stationIds[0 + 1]
                )
                stepsList.add(mFirstLine.toString() + "|" + originName + "|" + direction)
                var currentLine = mFirstLine
                // Each transfer except the last gets its outgoing line from the hop to the next
                // transfer. The last transfer is handled after the loop using the destination.
                for (i in 0 until intersections.size - 1) {
                    val nextLine = MetroDomain.getConsecutiveIdsLine(
                        intersections[i],
                        intersections[i + 1]
                    )!!
                    direction = MetroDomain.getDirection(
                        nextLine,
                        intersections[i],
                        intersections[i + 1]
                    )
                    stepsList.add(
                        currentLine.toString() + "|" + MetroDomain.getNameFromStationId(
                            intersections[i]
                        ) + "|" + direction + "|" + nextLine
                    )
                    currentLine = nextLine
                }
                mLastLine = MetroDomain.getConsecutiveIdsLine(
                    intersections[intersections.size - 1],
                    destinationId
                )!!
                direction = MetroDomain.getDirection(
                    mLastLine,
                    intersections[intersections.size - 1],
                    destinationId
                )
                stepsList.add(
                    currentLine.toString() + "|" + MetroDomain.getNameFromStationId(
                        intersections[intersections.size - 1]
                    ) + "|" + direction + "|" + mLastLine
                )
                // The destination step carries no direction.
                stepsList.add("$mLastLine|$destinationName")
                mLastLineColor = MetroDomain.getLineColorByLineId(mLastLine)
            } else {
                // With no transfers, the route has one line. When both ends lie on several lines
                // and a third station exists, that station disambiguates the line.
                if (MetroDomain.isStationIdInVariousLines(stationIds[0])
                    && MetroDomain.isStationIdInVariousLines(stationIds[stationIds.size - 1])
                    && stationIds.size >= 3
                ) {
                    mFirstLine = MetroDomain.getConsecutiveIdsLine(
                        stationIds[0],
                        stationIds[1],
                        stationIds[2]
                    )!!
                } else {
                    mFirstLine = MetroDomain.getConsecutiveIdsLine(
                        stationIds[0],
                        stationIds[stationIds.size - 1]
                    )!!
                }
                mLastLine = mFirstLine
                mFirstLineColor = MetroDomain.getLineColorByLineId(mLastLine)
                mLastLineColor = MetroDomain.getLineColorByLineId(mLastLine)
                // The direction comes from the first hop, which is why stationIds needs at least
                // two entries.
                val direction: String =
                    MetroDomain.getDirection(mLastLine, stationIds[0], stationIds[1])
                stepsList.add("$mLastLine|$originName|$direction")
                stepsList.add("$mLastLine|$destinationName")
            }

            for (step in stepsList) {
                Log2.instance.e2(step)
            }

            // When there are no transfers, the first and last line and colour are the same.
            return SimpleRouteSteps(stepsList, mFirstLineColor, mLastLineColor, mFirstLine, mLastLine)
        }

}
