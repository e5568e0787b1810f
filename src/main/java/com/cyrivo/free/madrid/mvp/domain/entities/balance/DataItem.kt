/*
 * Holds one field entirely as non-null strings, so even order and show stay text.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.balance

data class DataItem(
    val show: String,
    val name: String,
    val section: String,
    val style: String,
    val label: String,
    val auxName: String,
    val value: String,
    val order: String,
    val desc: String
)
