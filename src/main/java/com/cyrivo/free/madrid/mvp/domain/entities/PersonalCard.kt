/*
 * Pairs a card number with three alarm flags, all on by default, plus an optional balance and
 * description.
 */
package com.cyrivo.free.madrid.mvp.domain.entities

import com.cyrivo.free.madrid.mvp.domain.entities.balance.CtmBalance

data class PersonalCard(
        val cardNumber: String,
        var alarm3: Boolean = true,
        var alarm1: Boolean = true,
        var alarm0: Boolean = true,
        var balance:CtmBalance? = null,
        var description: String? = null
)
