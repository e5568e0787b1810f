package com.cyrivo.free.madrid.app.dependencies

import com.cyrivo.free.madrid.app.domain.entities.card.PersonalCardFavorite
import com.cyrivo.free.madrid.mvp.domain.entities.PersonalCard
import com.cyrivo.free.madrid.mvp.domain.entities.balance.Carga
import com.cyrivo.free.madrid.mvp.domain.entities.balance.CtmBalance
import com.cyrivo.free.madrid.mvp.domain.entities.balance.CtmTitle
import com.cyrivo.free.madrid.mvp.domain.entities.balance.DataItem
import com.cyrivo.free.madrid.mvp.domain.entities.balance.Recarga

/** Saved personal cards to and from what the card screen reads. */
object PersonalCardMapper {
    fun mapFrom(favorite: PersonalCardFavorite): PersonalCard = favorite.card

    fun mapTo(card: PersonalCard): PersonalCardFavorite = PersonalCardFavorite(card.cardNumber, card)

    /**
     * A card read's balance lines ("T1N", "T1VC", "T1VR"…) as titles: name and profile, then the
     * charge (VC…) and the recharge (VR…, RFP…), both kept under the charge's names (T{n}VC…).
     */
    fun balanceFrom(lines: Map<String, String>): CtmBalance = CtmBalance((1..3).filter { lines["T${it}N"] != null }.map { n ->
        fun items(vararg keys: Pair<String, String>) =
            keys.mapNotNull { (key, auxName) -> lines["T$n$key"]?.let { DataItem("1", auxName, "", "", "", "T$n$auxName", it, "", "") } }
                .ifEmpty { null }
        CtmTitle(
            data = items("N" to "N", "P" to "P"),
            num = n.toString(),
            carga = items("VC" to "VC", "VCFI" to "VCFI", "VCFF" to "VCFF", "CFPU" to "CFPU", "CFPV" to "CFPV")?.let { Carga(it) },
            recarga = items("VR" to "VC", "VRFI" to "VCFI", "VRFF" to "VCFF", "RFPU" to "CFPU", "RFPV" to "CFPV")?.let { Recarga(it) },
        )
    })
}
