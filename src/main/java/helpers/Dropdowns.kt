/*
 * Hides the keyboard through the host activity's input method service.
 */
package helpers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity

/** Choosing a suggestion of [field] closes the keyboard. */
fun AppCompatActivity.attachToDropdown(field: AutoCompleteTextView) {
    // Replaces any item-click listener the field already had; the field's window token names the
    // window to hide the keyboard from.
    field.setOnItemClickListener { _, _, _, _ ->
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(field.windowToken, 0)
    }
}
