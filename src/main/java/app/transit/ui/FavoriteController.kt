/*
 * Presents favorite state on a floating action button for whatever calls the FavoriteButtonView
 * methods. bind must run first: it stores the context, both icon resources and the removal
 * callback, and routes button presses to favoritePressedAction. The show methods then swap the
 * icon and reveal the button with a fade the first time. The remaining methods report failures in
 * toasts or ask for removal confirmation in a dialog.
 */
package app.transit.ui

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import app.ui.extensions.fadeIn
import app.ui.extensions.setDialogIcon
import com.alrofen.transit.shared.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class FavoriteController : FavoriteButtonView {
    /**
     * These hold -1 until bind supplies real drawable resources.
     */
    private var favoritedIconRes: Int = -1
    private var notFavoritedIconRes: Int = -1
    lateinit var context: Context
    lateinit var favoriteView: FloatingActionButton
    lateinit var favoriteRemovalConfirmationAction: () -> Unit

    fun bind(
        context: Context,
        favoriteView: FloatingActionButton,
        @DrawableRes favoritedIconRes: Int,
        @DrawableRes notFavoritedIconRes: Int,
        favoriteRemovalConfirmationAction: () -> Unit,
        favoritePressedAction: () -> Unit,
    ) {
        this.context = context
        this.favoriteRemovalConfirmationAction = favoriteRemovalConfirmationAction
        this.favoritedIconRes = favoritedIconRes
        this.notFavoritedIconRes = notFavoritedIconRes
        this.favoriteView = favoriteView
        this.favoriteView.setOnClickListener { favoritePressedAction.invoke() }
    }

    override fun showRemovalConfirmation() {
        // Only the accept button runs the removal callback; cancel has a null listener and just
        // dismisses the dialog.
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.remove_favorite_title)
            .setMessage(R.string.remove_favorite_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.accept) { _, _ -> favoriteRemovalConfirmationAction.invoke() }
        builder.setDialogIcon(R.drawable.ic_favorite_removal)
            .show()
    }

    override fun showFavorited() {
        favoriteView.setImageResource(favoritedIconRes)
        // The fade runs only while the button is hidden, so later state changes just swap the icon
        // without animating again.
        if (favoriteView.visibility != View.VISIBLE)
            favoriteView.fadeIn()
    }

    override fun showAddFailure() {
        Toast.makeText(context, R.string.add_favorite_error, Toast.LENGTH_SHORT).show()
    }

    override fun showNotFavorited() {
        favoriteView.setImageResource(notFavoritedIconRes)
        if (favoriteView.visibility != View.VISIBLE)
            favoriteView.fadeIn()
    }

    override fun showRemoveFailure() {
        Toast.makeText(context, R.string.remove_favorite_error, Toast.LENGTH_SHORT).show()
    }
}
