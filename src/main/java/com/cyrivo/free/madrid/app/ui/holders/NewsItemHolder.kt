/*
 * Binds a news row with its title, a date reformatted for display, and an image that Glide loads
 * from a url formed by appending the item's image name to a fixed prefix.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.news.NewsItem
import holderlist.BaseHolder
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class NewsItemHolder(itemView: View) : BaseHolder<NewsItem>(itemView) {
    override fun fillWithData(item: NewsItem) {
        val title = item.title
        itemView.findViewById<TextView>(R.id.newsTitleTv).text = title

        val imageUrl = "http://images.example/news" + item.imageName
        itemView.findViewById<TextView>(R.id.newsDateTv).text = formatDate(item.date)

        Glide
            .with(itemView)
            .load(imageUrl)
            .into(itemView.findViewById<AppCompatImageView>(R.id.newsImageIv))

    }

    /**
     * Parses the text as yyyyMMdd and prints the same day as dd-MM-yyyy. Text that does not match,
     * or any other exception, yields the fixed fallback string instead of failing the bind.
     */
    fun formatDate(original: String): String {
        return try {
            val format = DateTimeFormat.forPattern("yyyyMMdd")
            val dt: DateTime = format.parseDateTime(original)
            DateTimeFormat.forPattern("dd-MM-yyyy").print(dt)
        } catch (e: Exception) {
            "Not Valid"
        }

    }
}
