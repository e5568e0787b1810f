/*
 * Pairs an origin field and a destination AutoCompleteTextView so that picking from both reports a
 * route. setup stores the shared rendering inputs and gives each field an editor-action handler,
 * an item-click handler and a text watcher, and setItems then gives each field an adapter. The two
 * choices are held in originItem and destinationItem: a click sets them, and emptying the text
 * resets them to null. onClickAction runs only once both are non-null and unequal, and equal picks
 * show sameItemsFailMessage instead.
 */
package app.transit.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.extensions.hideKeyboard
import com.alrofen.transit.shared.lib.ui.AutocompleteCustomArrayAdapter

class RouteAutocomplete<T : Any> {
    lateinit var originActv: AutoCompleteTextView

    lateinit var destinationActv: AutoCompleteTextView

    lateinit var context: Context

    lateinit var viewMapper: (View, T) -> View

    lateinit var toStringConverter: (T) -> String

    var originItem: T? = null

    var destinationItem: T? = null

    /**
     * Stays -1 until setup stores the layout resource that setItems passes to both adapters.
     */
    private var layoutRes = -1

    fun setup(
        context: Context,
        origin: AutoCompleteTextView,
        destination: AutoCompleteTextView,
        failMessage: String,
        sameItemsFailMessage: String,
        layout: Int,
        viewMapper: (View, T) -> View,
        toStringConverter: (T) -> String,
        onClickAction: (T, T) -> Unit
    ) {
        this.originActv = origin
        this.destinationActv = destination
        this.context = context
        this.viewMapper = viewMapper
        this.layoutRes = layout
        this.toStringConverter = toStringConverter

        // Pressing Done, an unspecified action or Enter does not accept typed text: it shows
        // failMessage and consumes the event, so a value can only be chosen from the list.
        originActv.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                (event?.keyCode ?: -1) == KeyEvent.KEYCODE_ENTER
            ) {
                Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        originActv.setOnItemClickListener { _, _, position, _ ->
            originItem = originActv.adapter.getItem(position) as T?
            originActv.setSelection(0)
            // The keyboard is hidden only when the context is an AppCompatActivity; for any other
            // context it stays open.
            if (context is AppCompatActivity) {
                context.hideKeyboard()
            }
            // For example, origin A with destination B calls onClickAction(A, B), choosing A for
            // both shows the same-items toast, and a destination that is still null does nothing.
            originItem?.let {
                destinationItem?.let {
                    if (originItem == destinationItem) {
                        Toast.makeText(context, sameItemsFailMessage, Toast.LENGTH_SHORT).show()
                    } else {
                        onClickAction.invoke(originItem!!, destinationItem!!)
                    }
                }
            }
        }

        originActv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only an empty field resets the choice; editing the text to something else keeps
                // the last clicked item.
                if (s == null || s.isEmpty()) {
                    originItem = null
                }
            }
        })

        destinationActv.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                (event?.keyCode ?: -1) == KeyEvent.KEYCODE_ENTER
            ) {
                Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        // Mirrors the origin click handler, so whichever field is picked second triggers the route
        // check.
        destinationActv.setOnItemClickListener { _, _, position, _ ->
            destinationItem = destinationActv.adapter.getItem(position) as T?
            destinationActv.setSelection(0)
            if (context is AppCompatActivity) {
                context.hideKeyboard()
            }
            originItem?.let {
                destinationItem?.let {
                    if (originItem == destinationItem) {
                        Toast.makeText(context, sameItemsFailMessage, Toast.LENGTH_SHORT).show()
                    } else {
                        onClickAction.invoke(originItem!!, destinationItem!!)
                    }
                }
            }
        }

        destinationActv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    destinationItem = null
                }
            }
        })
    }

    /**
     * Must follow setup, since it reads the lateinit context, viewMapper and toStringConverter as
     * well as layoutRes; calling it again replaces both adapters.
     */
    fun setItems(items: Array<T>) {
        // Origin and destination each get their own adapter over their own copy of the items
        val originAdapter = AutocompleteCustomArrayAdapter(
            context,
            layoutRes,
            items.copyOf(),
            viewMapper,
            toStringConverter
        )

        originActv.setAdapter(originAdapter)

        val destinationAdapter = AutocompleteCustomArrayAdapter(
            context,
            layoutRes,
            items.copyOf(),
            viewMapper,
            toStringConverter
        )

        destinationActv.setAdapter(destinationAdapter)
    }
}
