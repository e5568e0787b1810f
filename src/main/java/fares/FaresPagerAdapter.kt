/*
 * Builds each page fresh from its binding when the pager asks; the inflated root is both added to
 * the container and returned as that page's key.
 */
package fares

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.IncludeMetroTabFaresBinding
import com.cyrivo.free.madrid.databinding.IncludeMetroTabSchedulesBinding

/** The metro's two static pages: fares first, then opening hours, each titled for its tab. */
class FaresPagerAdapter(private val context: Context) : PagerAdapter() {

    override fun getCount() = 2

    /**
     * Any position other than 0 gets the schedules title.
     */
    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.fares else R.string.schedules)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val page = if (position == 0) IncludeMetroTabFaresBinding.inflate(inflater, container, true).root
        else IncludeMetroTabSchedulesBinding.inflate(inflater, container, true).root
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /**
     * Pages are keyed by their own root view, which destroyItem removes.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item
}
