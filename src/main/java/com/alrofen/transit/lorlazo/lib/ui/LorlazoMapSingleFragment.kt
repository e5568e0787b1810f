/*
 * Shows a single schematic map screen whose button and image each open LorlazoFullScreenActivity
 * with the "SCHEMATIC" key. The binding is held from onCreateView to onDestroyView, and the click
 * listeners are attached in onViewCreated, after the binding exists.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alrofen.transit.lorlazo.databinding.FragmentLorlazoMapSingleBinding

class LorlazoMapSingleFragment : Fragment() {

    private var _binding: FragmentLorlazoMapSingleBinding? = null
    private val requireBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLorlazoMapSingleBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself may
        // stay alive on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.button.setOnClickListener(this::onSchematicMapClick)
        requireBinding.image.setOnClickListener(this::onSchematicButtonClick)
    }

    private fun onSchematicButtonClick(view: View) {
        // activity is null once the fragment is detached, and then the click does nothing.
        activity?.let { LorlazoFullScreenActivity.launch(it, "SCHEMATIC") }
    }

    private fun onSchematicMapClick(view: View) {
        activity?.let { LorlazoFullScreenActivity.launch(it, "SCHEMATIC") }
    }

    companion object {
        fun newInstance(): LorlazoMapSingleFragment {
            return LorlazoMapSingleFragment()
        }
    }
}
