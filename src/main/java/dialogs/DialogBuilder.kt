package dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import com.afollestad.materialdialogs.MaterialDialog

/** A message dialog put together step by step: icon, title, message and its two buttons. */
class DialogBuilder(context: Context) {
    private val dialog = MaterialDialog(context)

    fun setIcon(icon: Drawable) = apply { dialog.icon(drawable = icon) }

    fun setTitle(title: Int) = apply { dialog.title(title) }

    fun setMessage(message: Int) = apply { dialog.message(message) }

    fun setPositiveButton(text: Int, action: () -> Unit = {}) = apply { dialog.positiveButton(text) { action() } }

    fun setNegativeButton(text: Int, action: () -> Unit = {}) = apply { dialog.negativeButton(text) { action() } }

    fun show() = dialog.show()
}
