/*
 * Declares a contract for wiring an AutoCompleteTextView to items of T, covering row drawing, text
 * conversion, click handling, a failure message and optional sorting.
 */
package app.transit.ui

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import java.util.Comparator

interface AutocompleteConfigurer<T> {
    fun configureComposedAutocompleteTextView(
        context: Context,
        autoCompleteTextView: AutoCompleteTextView,
        failMessage: String,
        itemLayoutRes: Int,
        viewMapper: (View, T) -> View,
        toStringConverter: (T) -> String,
        onClickAction: (T) -> Unit,
        sort: Comparator<T>? = null
    )
}
