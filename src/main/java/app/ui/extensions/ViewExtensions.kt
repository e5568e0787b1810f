package app.ui.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View

// Visibility helpers, as extensions (view.show()) and as plain functions (show(view)).

fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.gone() { visibility = View.GONE }
fun View.visible() { visibility = View.VISIBLE }
fun View.invisible() { visibility = View.INVISIBLE }
fun View.showView() = show()
fun View.hideView() = hide()
fun View.makeVisible() = show()
fun View.makeHidden() = hide()
fun View.concealView() = invisible()

/** Stops any running animation of the view and hides it at once. */
fun View.hideImmediately() {
    animate().cancel()
    hide()
}

@JvmName("showOf")
fun show(view: View) = view.show()
@JvmName("hideOf")
fun hide(view: View) = view.hide()
@JvmName("goneOf")
fun gone(view: View) = view.gone()
@JvmName("showViewOf")
fun showView(view: View) = view.show()
@JvmName("hideViewOf")
fun hideView(view: View) = view.hide()

/** Shows the view, fading it in from transparent. */
fun View.fadeIn(duration: Long = 300L) {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(duration).start()
}

// Animators for the home screen buttons: each one is started by the caller's AnimatorSet.

fun View.rotationAnimator(duration: Long, from: Int, to: Int): Animator =
    ObjectAnimator.ofFloat(this, View.ROTATION, from.toFloat(), to.toFloat()).setDuration(duration)

/** Slides the view up from [distanceDp] below its place to [fromDp]. */
fun View.translationAnimator(duration: Long, fromDp: Int, distanceDp: Int, context: Context): Animator =
    ObjectAnimator.ofFloat(
        this, View.TRANSLATION_Y, context.dpToPx(distanceDp.toFloat()).toFloat(), context.dpToPx(fromDp.toFloat()).toFloat()
    ).setDuration(duration)

fun View.alphaAnimator(duration: Long): Animator =
    ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(duration)

fun View.scaleAnimation(duration: Long, fromDp: Int, distanceDp: Int, context: Context): Animator =
    translationAnimator(duration, fromDp, distanceDp, context)

fun View.scaleX2Y2Animation(duration: Long): Animator = ObjectAnimator.ofPropertyValuesHolder(
    this, PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
).setDuration(duration)

/** Fades the view in while it turns from [from] to [to] degrees. */
fun View.fadeAnimation(duration: Long, from: Int, to: Int): Animator = ObjectAnimator.ofPropertyValuesHolder(
    this, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
    PropertyValuesHolder.ofFloat(View.ROTATION, from.toFloat(), to.toFloat())
).setDuration(duration)

/** Leaves the view transparent and shrunk, ready for [animateIn]. */
fun View.prepareForAnimation() {
    alpha = 0f
    scaleX = 0f
    scaleY = 0f
}

fun View.animateIn(animDuration: Long = 300L) {
    show()
    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animDuration).start()
}

/** The same helpers as an object, for the callers that use `ViewUtils.hide(view)`. */
object ViewUtils {
    fun show(view: View) = view.show()
    fun hide(view: View) = view.hide()
    fun gone(view: View) = view.gone()
    fun visible(view: View) = view.visible()
    fun invisible(view: View) = view.invisible()
    fun enable(view: View) { view.isEnabled = true }
    fun disable(view: View) { view.isEnabled = false }
}

/** Leaves [spacingDp] around every item of a list. */
class SpacingItemDecoration(context: android.content.Context, spacingDp: Int) :
    androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    private val spacing = context.dpToPx(spacingDp.toFloat())

    override fun getItemOffsets(
        outRect: android.graphics.Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State
    ) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
