package dropdown

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity

/** Suggestions of a text field: shown on focus, the keyboard closed once one is picked. */
object DropdownUtils {
    fun setup(activity: AppCompatActivity, field: AutoCompleteTextView) {
        field.threshold = 1
        field.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) field.showDropDown() }
        field.setOnItemClickListener { _, _, _, _ ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(field.windowToken, 0)
        }
    }
}
