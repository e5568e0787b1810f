/*
 * Groups a track, time, destination and line, any of which may be null.
 */
package com.alrofen.transit.lorlazo.mvp.domain.entities

class LorlazoLineTimes(val track: String?, val time: String?, val destination: String?, val line: String?)
