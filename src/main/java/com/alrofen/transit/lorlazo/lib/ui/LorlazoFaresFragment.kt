/*
 * Shows a fares screen by inflating a view binding and holding it only while the fragment's view
 * exists; there is no other logic, and newInstance just builds a bare instance.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alrofen.transit.lorlazo.databinding.FragmentLorlazoFaresBinding

class LorlazoFaresFragment : Fragment() {

    private var _binding: FragmentLorlazoFaresBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; outside that
     * window it throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLorlazoFaresBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(): LorlazoFaresFragment {
            return LorlazoFaresFragment()
        }
    }
}
