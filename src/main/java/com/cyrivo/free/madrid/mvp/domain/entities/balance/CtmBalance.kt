/*
 * Represents a balance as a non-null list of CtmTitle entries.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.balance

data class CtmBalance (
    val ctmTitles: List<CtmTitle>
)
