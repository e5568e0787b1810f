package com.alrofen.transit.shared.mvp.domain.entities.contracts

/** Things the app keys by an id. */
interface IIdentifiable {
    val id: String
}

/** Things with the number or name a user knows them by. */
interface IHumanIdentifiable {
    val humanId: String
}

interface IDescriptible {
    val description: String
}

/** Things on the map: latitude and longitude as the services send them, in text. */
interface ILocalizable {
    val lat: String
    val lng: String
}

/** A favourite stored for a user: its id is the id of what it marks. */
interface IFavorite : IIdentifiable

/** A line with the stops of its two directions. */
interface ILineInfo : IIdentifiable, IHumanIdentifiable, IDescriptible {
    val originA: String
    val originB: String
    val stopIdsA: List<String>
    val stopIdsB: List<String>
}
