package com.alrofen.transit.lorlazo.mvp.domain.entities

/**
 * Two legs in order: the timetable parser hands the cells in by their column names, the rows read them as the
 * first leg (line, departure, arrival), the second leg (line2, departure2, arrival2) and the trip's length.
 */
class LorlazoSingleTransferTripV2(
    origin: String,
    departure: String,
    arrival: String,
    transferTrain: String,
    train: String,
    transfer: String,
    destination: String
) {
    val line = origin
    val departureTime = departure
    val arrivalTime = arrival
    val line2 = transferTrain
    val departureTime2 = train
    val arrivalTime2 = transfer
    val elapsedTime = destination
}
