/*
 * Carries one news entry as four strings, serializable with kotlinx.serialization.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.news

import kotlinx.serialization.Serializable

@Serializable
data class NewsItem(
    val date: String,
    val title: String,
    val fileName: String,
    val imageName: String
)
