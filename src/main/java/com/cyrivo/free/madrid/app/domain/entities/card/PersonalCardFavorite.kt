package com.cyrivo.free.madrid.app.domain.entities.card

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IFavorite
import com.cyrivo.free.madrid.mvp.domain.entities.PersonalCard

/** A saved transport card, stored by its number. */
data class PersonalCardFavorite(override val id: String, val card: PersonalCard) : IFavorite
