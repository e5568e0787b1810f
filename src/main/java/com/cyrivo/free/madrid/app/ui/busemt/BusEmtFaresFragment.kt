/*
 * Shows the bus fares screen by inflating its view binding; the binding exists only between
 * onCreateView and onDestroyView, and create() is the factory the EMT section activity uses for
 * its Fares tab.
 */
package com.cyrivo.free.madrid.app.ui.busemt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrivo.free.madrid.databinding.FragmentBusEmtFaresBinding

class BusEmtFaresFragment : Fragment() {

    private var _binding: FragmentBusEmtFaresBinding? = null

    /**
     * The !! makes any use of binding before onCreateView or after onDestroyView throw
     * NullPointerException.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBusEmtFaresBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    companion object {

        fun create(): BusEmtFaresFragment {
            return BusEmtFaresFragment()
        }
    }
}
