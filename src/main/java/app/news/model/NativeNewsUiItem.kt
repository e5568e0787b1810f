package app.news.model

import java.time.LocalDate

/**
 * toUiItem fills this: date comes from the slug, URLs from the base URL.
 */
data class NativeNewsUiItem(
    val title: String,
    val date: LocalDate,
    val slug: String,
    val imagePath: String,
    val fileUrl: String,
    val imageUrl: String,
    val source: String,
    val photoSource: String,
    val imagesBaseUrl: String,
)
