/*
 * Shows a fares screen that is only a layout inflated through view binding, with no logic of its
 * own. The binding exists only between onCreateView and onDestroyView, and requireBinding is meant
 * to be used only within that window.
 */
package com.cyrivo.free.madrid.app.ui.buscrtm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrivo.free.madrid.databinding.FragmentBusCrtmFaresBinding

class BusCrtmFaresFragment : Fragment() {
    private var binding: FragmentBusCrtmFaresBinding? = null
    private fun requireBinding() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBusCrtmFaresBinding.inflate(inflater, container, false)

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy while the fragment instance may outlive
        // it, so any requireBinding call after this point throws.
        binding = null
    }

    companion object {

        fun newInstance(): BusCrtmFaresFragment {
            val fragment = BusCrtmFaresFragment()
            return fragment
        }

    }
}
