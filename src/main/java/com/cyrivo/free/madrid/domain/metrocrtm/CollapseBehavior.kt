/*
 * Keeps a view sized and shifted so that its bottom edge follows the top of a sibling that uses
 * BottomSheetBehavior. The CoordinatorLayout reports sheet moves through layoutDependsOn and
 * onDependentViewChanged. The child is adjusted only while the sheet's top is at or below its peek
 * height.
 */
package com.cyrivo.free.madrid.domain.metrocrtm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import logging.Logger

class CollapseBehavior<V : ViewGroup>(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    companion object {
        /**
         * True only when the view has CoordinatorLayout params whose behavior is a
         * BottomSheetBehavior.
         */
        private fun isBottomSheet(view: View): Boolean {
            val layoutParams = view.layoutParams
            return if (layoutParams is CoordinatorLayout.LayoutParams) {
                layoutParams.behavior is BottomSheetBehavior<*>
            } else {
                false
            }
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Registering the sheet as a dependency makes the coordinator call onDependentViewChanged
        // whenever the sheet moves.
        return isBottomSheet(dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (isBottomSheet(dependency)) {
            val bottomSheetBehavior =
                (dependency.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
            var peekHeight = bottomSheetBehavior.peekHeight
            Logger.log("PeekHeight: $peekHeight")
            Logger.log("depedency.Top: ${dependency.top}")
            // Negative peek height: fall back to 9/16 of the parent height
            if (peekHeight < 0) {
                val myRatio = 1.0 / 16.0 * 9.0
                // With a parent 1600 px tall, the fallback peek height is 900.
                val result = myRatio * parent.height
                peekHeight = result.toInt()
            }
            // Above the peek height, nothing changes and false is returned.
            if (dependency.top >= peekHeight) {
                val dy = dependency.top - parent.height
                child.translationY = dy.toFloat()
                val params = child.layoutParams as CoordinatorLayout.LayoutParams
                // Height becomes top minus dy, which equals the parent height. With parent 1600
                // and top 1000, dy is -600: the child is 1600 tall and shifted up 600, so its
                // bottom sits at 1000.
                params.height = dependency.top + (-dy)
                child.layoutParams = params
                // Returning true tells the coordinator that the child's size or position changed.
                return true
            }
        }
        return false
    }
}
