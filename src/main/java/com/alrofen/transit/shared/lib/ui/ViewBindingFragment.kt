/*
 * Inflates a `ViewBinding` for fragments by finding, through Kotlin reflection on `kClass`, a
 * three-parameter `inflate` and calling it with the inflater, the container and `false`. The
 * binding lives in `_binding` only between `onCreateView` and `onDestroyView`.
 */
package com.alrofen.transit.shared.lib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import kotlin.reflect.full.functions

@Suppress("UNCHECKED_CAST")
abstract class ViewBindingFragment<T:ViewBinding>(private val kClass:KClass<in T>):Fragment() {
    private var _binding: T? = null

    /** The view's binding for subclasses, valid between onCreateView and onDestroyView. */
    @get:JvmName("viewBinding")
    protected val binding: T get() = getBinding()

    /**
     * Takes the first function named `inflate` with exactly three parameters, so the binding class
     * must expose an `inflate(LayoutInflater, ViewGroup?, Boolean)`.
     */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T {
        return kClass
            .functions
            .firstOrNull { it.name == "inflate"
                    && it.parameters.size == 3
            }.run {
                this?.call(inflater, container, false) as T
            }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = inflateBinding(layoutInflater, container)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so it does not hold the destroyed view hierarchy. After this,
        // `binding` throws until the next `onCreateView`.
        _binding = null
    }

    /**
     * The `!!` throws `NullPointerException` when called outside the view's lifetime.
     */
    protected fun getBinding() = _binding!!
}
