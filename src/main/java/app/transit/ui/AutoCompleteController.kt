/*
 * Drives an AutoCompleteTextView. configureComposedAutocompleteTextView stores the mapping
 * functions and comparator and installs the editor and item-click listeners. setItems later builds
 * an AutocompleteCustomArrayAdapter from those stored values, so it must come after the configure
 * call, which sets the lateinit fields it reads. Only choosing a suggestion reaches onClickAction;
 * submitting typed text from the keyboard shows failMessage instead.
 */
package app.transit.ui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Toast
import com.alrofen.transit.shared.lib.ui.AutocompleteCustomArrayAdapter

/**
 * An AutoComplete Driver.
 */
class AutoCompleteController<T : Any> : AutocompleteConfigurer<T> {
    lateinit var context: Context
    lateinit var autoCompleteTextView: AutoCompleteTextView
    lateinit var toStringConverter: (T) -> String
    lateinit var viewMapper: (View, T) -> View
    private var comparator: Comparator<T>? = null

    private var selectedPosition = -1

    override fun configureComposedAutocompleteTextView(
        context: Context,
        autoCompleteTextView: AutoCompleteTextView,
        failMessage: String,
        selectedPosition: Int,
        viewMapper: (View, T) -> View,
        toStringConverter: (T) -> String,
        onClickAction: (T) -> Unit,
        comparator: Comparator<T>?,
    ) {
        this.autoCompleteTextView = autoCompleteTextView
        this.context = context
        this.viewMapper = viewMapper
        this.selectedPosition = selectedPosition
        this.toStringConverter = toStringConverter
        this.comparator = comparator
        // keyEvent is null for plain IME actions, hence the safe call. Returning true consumes
        // Done, IME_NULL and Enter, so typed text alone is never submitted.
        autoCompleteTextView.setOnEditorActionListener { _, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE ||
                i == EditorInfo.IME_NULL ||
                keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show()
                true
            } else false
        }
        autoCompleteTextView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val adapter = autoCompleteTextView.adapter
                // position indexes the adapter's current list, so the item is read back from the
                // adapter rather than from the array given to setItems.
                val item = adapter.getItem(position) as T
                // Puts the cursor at the start of the text before the callback runs.
                autoCompleteTextView.setSelection(0)
                onClickAction.invoke(item)
            }
    }

    fun setItems(items: Array<T>) {
        val adapter = AutocompleteCustomArrayAdapter(
            context,
            selectedPosition,
            items,
            viewMapper,
            toStringConverter,
            comparator,
        )
        // Each call replaces the previous adapter.
        autoCompleteTextView.setAdapter(adapter)
    }
}
