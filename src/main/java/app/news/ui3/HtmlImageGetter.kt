/*
 * Loads remote images for HTML rendered in a TextView. For each image source, getDrawable returns
 * a DrawableTarget straight away and posts a Glide load of baseUrl plus source into it.
 * DrawableTarget is both the drawable placed in the text and the Glide target. When a bitmap,
 * placeholder or error drawable arrives, applyDrawable sizes it against the view's measured width
 * and sets the text again, so the new bounds are laid out. The view is reached only through a weak
 * reference, and every use reads it again.
 */
package app.news.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import java.lang.ref.WeakReference

class HtmlImageGetter(textView: TextView, baseUrl: String, matchParentWidth: Boolean = false,
    densityAware: Boolean = false, imagesHandler: ImagesHandler? = null) : Html.ImageGetter {
  private val baseUrl: String

  private val matchParentWidth: Boolean

  /**
   * Weak, so this getter does not keep the view alive; get() can return null at any later call.
   */
  private val textViewRef: WeakReference<TextView>

  /**
   * Stays 1.0 unless densityAware is set and the view is still reachable when this object is
   * built; applyDrawable multiplies intrinsic sizes by it.
   */
  private var density: Float

  init {
    this.baseUrl = baseUrl
    this.matchParentWidth = matchParentWidth
    this.textViewRef = WeakReference<TextView>(textView)
    this.density = 1.0f
    if (densityAware) {
      // Scale image sizes by the screen density
      val view: TextView? = this.textViewRef.get()
      if (view != null) {
        this.density = view.getResources().getDisplayMetrics().density
      }
    }
  }

  override fun getDrawable(source: String): Drawable {
    val drawable: DrawableTarget = DrawableTarget()
    // If the view is already gone, an empty placeholder is returned and no load is started.
    val textView: TextView = this.textViewRef.get() ?: return drawable
    // View.post runs the load on the view's UI thread after the current message, not inside the
    // Html parsing call.
    textView.post {
      // The URL is plain concatenation with no separator added, so baseUrl must supply any slash
      // that source lacks.
      Glide.with(textView.getContext()).asBitmap().load(this.baseUrl + source).into(drawable)
    }
    return drawable
  }

  interface ImagesHandler

  // Placeholder drawable that shows the loaded image once it arrives
  private inner class DrawableTarget : BitmapDrawable(textViewRef.get()?.getResources(),
      Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), Target<Bitmap> {
    /**
     * Null until a drawable is applied, so draw() paints nothing and the 1x1 backing bitmap is
     * never shown.
     */
    private var currentDrawable: Drawable? = null

    /**
     * No request is kept: setRequest discards its argument and this always reports none.
     */
    override fun getRequest(): Request? {
      return null
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
      val drawable: BitmapDrawable = BitmapDrawable(
          this@HtmlImageGetter.textViewRef.get()!!.getResources(), resource)
      this.applyDrawable(drawable)
    }

    override fun draw(canvas: Canvas) {
      val drawable: Drawable? = this.currentDrawable
      if (drawable != null) {
        drawable.draw(canvas)
      }
    }

    override fun removeCallback(cb: SizeReadyCallback) {
    }

    override fun onLoadStarted(placeholder: Drawable?) {
      if (placeholder != null) {
        this.applyDrawable(placeholder)
      }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
      if (errorDrawable != null) {
        this.applyDrawable(errorDrawable)
      }
    }

    override fun setRequest(request: Request?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
      if (placeholder != null) {
        this.applyDrawable(placeholder)
      }
    }

    // Requests the image at its original size
    override fun getSize(cb: SizeReadyCallback) {
      // SIZE_ORIGINAL asks Glide for the full bitmap, so all scaling happens in applyDrawable.
      cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    override fun onDestroy() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Sets bounds on both the wrapped drawable and this target, because layout reads this target's
     * bounds while draw() paints the wrapped one.
     */
    private fun applyDrawable(drawable: Drawable?) {
      this.currentDrawable = drawable
      if (drawable == null) {
        return
      }
      val drawable2: Drawable = drawable
      val drawableWidth: Int = (drawable2.getIntrinsicWidth().toFloat() * this@HtmlImageGetter.density).toInt()
      val drawableHeight: Int = (drawable2.getIntrinsicHeight().toFloat() * this@HtmlImageGetter.density).toInt()
      val textviewWidth: Int = this@HtmlImageGetter.textViewRef.get()!!.getMeasuredWidth()
      var newDrawableHeight: Int
      // Shrinks to the view width, or stretches to it when matchParentWidth is set, keeping the
      // aspect ratio. For example, density 2 and a 400x300 image give 800x600; in a 720-wide view,
      // 800 > 720, so the height becomes 600*720/800 = 540 and the bounds are 720x540. If the view
      // is not measured yet, its width is 0 and a wider image gets 0x0 bounds.
      if (drawableWidth > textviewWidth || this@HtmlImageGetter.matchParentWidth) {
        newDrawableHeight = drawableHeight * textviewWidth / drawableWidth
        drawable2.setBounds(0, 0, textviewWidth, newDrawableHeight)
        this.setBounds(0, 0, textviewWidth, newDrawableHeight)
      } else {
        drawable2.setBounds(0, 0, drawableWidth, drawableHeight)
        this.setBounds(0, 0, drawableWidth, drawableHeight)
      }
      // Reset the text so the view lays out the resized image
      val textView: TextView? = this@HtmlImageGetter.textViewRef.get()
      if (textView != null) {
        val text: CharSequence? = this@HtmlImageGetter.textViewRef.get()?.getText()
        textView.setText(text)
      }
    }
  }
}
