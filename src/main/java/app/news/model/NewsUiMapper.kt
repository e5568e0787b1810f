/*
 * Maps a decoded news record to its display model, taking the date from the slug and the URLs from
 * baseUrl.
 */
package app.news.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun NativeNewsItem.toUiItem(baseUrl: String): NativeNewsUiItem {
    // The text before the first underscore must be in yyyyMMdd form, or LocalDate.parse throws.
    val date = slug
        .split("_")
        .first()
        .let { LocalDate.parse(it, DateTimeFormatter.BASIC_ISO_DATE) }

    return NativeNewsUiItem(
        title = title,
        date = date,
        slug = slug,
        imagePath = imagePath,
        fileUrl = baseUrl + "$slug.html",
        imageUrl = baseUrl + imagePath.removePrefix("/"),
        source = source,
        photoSource = photoSource,
        imagesBaseUrl = baseUrl.removeSuffix("/"),
    )
}
