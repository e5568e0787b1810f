/*
 * Returns the dialog's checkbox prompt, or throws IllegalStateException when it has no buttons
 * layout.
 */
package app.dialog

import android.widget.CheckBox
import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.getCheckBoxPrompt(): CheckBox =
    view.buttonsLayout?.checkBoxPrompt ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
