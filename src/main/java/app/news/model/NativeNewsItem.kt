/*
 * Holds one decoded news entry; the fixed serial name keeps its serialized name independent of
 * this package.
 */
package app.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torravel.submodulenews.domain.entities.NativeNewsItem")
data class NativeNewsItem(
    val title: String,
    val slug: String,
    val imagePath: String,
    val source: String,
    val photoSource: String,
)
