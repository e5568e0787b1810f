/*
 * Serves a filterable list, typically for autocomplete, where `data` is the fixed source and
 * `items` is what `getCount`, `getItem` and `getView` show. The `Filter` runs `performFiltering`
 * on the typed text and hands an `ArrayList` of matches to `publishResults`, which replaces
 * `items` and notifies observers. Rows are inflated from `layoutResourceId` and filled in by
 * `viewMapper`, while `toStringConverter` supplies the text used for matching, default ordering
 * and the string put back into the field.
 */
package com.alrofen.transit.shared.lib.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.app.AppCompatActivity
import java.util.Comparator
import java.util.Locale

class AutocompleteCustomArrayAdapter<T:Any>(
    context: Context,
    private val layoutResourceId: Int,
    val data: Array<T>,
    private val viewMapper: (View, T) -> View,
    private val toStringConverter: (T) -> String,
    private val sortingComparator: Comparator<T>? = null
): ArrayAdapter<T>(context, layoutResourceId), Filterable {
    val items = mutableListOf<T>()

    /**
     * Built once and returned by every `getFilter` call, so all filtering shares this one object.
     */
    private val filter = createFilter()

    /**
     * Starts with every source item so the full list shows before any text is typed.
     */
    init {
        items.apply {
            clear()
            addAll(data)
        }
    }

    private fun createFilter(): Filter {
        return object: Filter() {
            override fun convertResultToString(resultValue: Any?): CharSequence {
                @Suppress("UNCHECKED_CAST")
                return toStringConverter(resultValue as T)
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // Both sides are lowercased with `Locale.ROOT`, so matching ignores case the same
                // way on every device locale.
                val strConstraint = constraint.toString().lowercase(Locale.ROOT)
                val filtered = data.filter {
                    val lowercaseFilterField =  toStringConverter(it).lowercase(Locale.ROOT)
                    // Keeps prefix or suffix matches only. For example, "ton" matches "Boston" and
                    // "Tonbridge" but not "Stonehaven".
                    lowercaseFilterField.startsWith(strConstraint)
                            || lowercaseFilterField.endsWith(strConstraint)
                }.sortedWith { it1: T, it2: T ->
                    compareValues(toStringConverter(it1), toStringConverter(it2))
                }
                // `sortedWith` is stable, so items that `sortingComparator` treats as equal keep
                // the alphabetical order from the sort above. With no comparator, the list is
                // sorted alphabetically again.
                val sortedFiltered = sortingComparator?.let {
                    filtered.sortedWith(it)
                } ?: filtered.sortedWith { it1: T, it2: T ->
                    compareValues(toStringConverter(it1), toStringConverter(it2))
                }
                // Copied into an `ArrayList` because `publishResults` reads `values` back as a
                // `List<T>`.
                val flatFiltered = ArrayList<T>()
                flatFiltered.addAll(sortedFiltered)
                filterResults.values = flatFiltered
                filterResults.count = flatFiltered.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // When nothing matches, `items` keeps its previous contents and observers are only
                // told the data is invalid.
                if (results != null && results.count > 0) {
                    items.apply {
                        clear()
                        @Suppress("UNCHECKED_CAST")
                        addAll(results.values as List<T>)
                    }
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }

        }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

    override fun getView(position: Int, rawView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when there is one. Inflating casts `context` to
        // `AppCompatActivity`, so the adapter must be built with such an activity.
        val view = rawView ?: (context as AppCompatActivity).layoutInflater.inflate(
            layoutResourceId, parent, false)
        val item = getItem(position)
        return viewMapper(view, item)
    }

    override fun getFilter(): Filter {
        return filter
    }
}
