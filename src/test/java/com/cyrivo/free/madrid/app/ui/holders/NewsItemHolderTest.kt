/*
 * Binds one NewsItem to a news row, checks that the title is shown as given, and returns the date
 * text.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.view.LayoutInflater
import android.widget.TextView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.news.NewsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.themedActivity

@RunWith(RobolectricTestRunner::class)
class NewsItemHolderTest {

    private fun shownDate(date: String): String {
        val view = LayoutInflater.from(themedActivity()).inflate(R.layout.view_item_news, null)
        NewsItemHolder(view).fillWithData(NewsItem(date, "Line 5 works", "works.html", "/works.png"))
        assertEquals("Line 5 works", view.findViewById<TextView>(R.id.newsTitleTv).text.toString())
        return view.findViewById<TextView>(R.id.newsDateTv).text.toString()
    }

    @Test
    fun dateIsShownDayFirstAndABadDateIsMarked() {
        // "20240131" is read as year, month and day, then shown day first as "31-01-2024". The
        // dashed form does not fit that pattern and gives "Not Valid".
        assertEquals("31-01-2024", shownDate("20240131"))
        assertEquals("Not Valid", shownDate("2024-01-31"))
    }
}
