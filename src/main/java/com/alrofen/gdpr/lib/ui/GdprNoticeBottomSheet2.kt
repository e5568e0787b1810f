/*
 * A bottom sheet that wires four views to GdprNoticeViewModel calls and reacts to the events the
 * view model emits on its state LiveData. Clicks and checkbox toggles go into the view model, and
 * its events come back through an ObserverAdapter to show a toast, open a URL, start
 * GdprSettingsActivity3 or dismiss the sheet. The Accepted event sets the completed flag before
 * dismissing, and onDismiss reads that flag to notify the host activity when it implements
 * ICompletionListener. binding is only assigned in onCreateView, which must run before
 * onViewCreated touches it.
 */
package com.alrofen.gdpr.lib.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alrofen.gdpr.R
import com.alrofen.gdpr.databinding.BottomSheetGdprNotice2Binding
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.extensions.openUrl
import livedata.ObserverAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import gdpr.viewmodel.GdprNoticeViewModel

class GdprNoticeBottomSheet2 : BottomSheetDialogFragment() {

    /**
     * Implemented by the host activity to learn that the sheet closed after completion; onDismiss
     * finds it by checking the activity's type.
     */
    interface ICompletionListener {
        fun onCompleted()
    }

    private lateinit var binding: BottomSheetGdprNotice2Binding
    private val viewModel: GdprNoticeViewModel by viewModel()

    /**
     * Stays false until an Accepted event or setCompleted sets it; onDismiss calls the host only
     * when it is true.
     */
    private var completed: Boolean = false


    companion object {
        fun newInstance(): GdprNoticeBottomSheet2 =
            GdprNoticeBottomSheet2()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAcceptClick(v: View) {
        viewModel.onPrivacyPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSettingsClick(v: View) {
        viewModel.onAdminConfigurationPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAcceptButtonClick(v: View) {
        viewModel.onAcceptPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPersonalizedChanged(v: CompoundButton, isChecked: Boolean) {
        // The view model's read state follows the checkbox: checking marks it read, unchecking
        // clears it.
        if (isChecked) {
            viewModel.markConfirmedRead()
        } else {
            viewModel.clearConfirmedRead()
        }
    }


    fun setCompleted(value: Boolean) {
        completed = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetGdprNotice2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The activity is checked at dismissal time; a host that does not implement the interface
        // gets no call.
        if (completed && activity is ICompletionListener) {
            (activity as ICompletionListener).onCompleted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot close the sheet, so the dismiss() in the Accepted
        // branch is the closing path shown here.
        isCancelable = false

        binding.titleText.setOnClickListener { onAcceptClick(it) }
        binding.rejectButton.setOnClickListener { onSettingsClick(it) }
        binding.acceptButton.setOnClickListener { onAcceptButtonClick(it) }
        binding.consentCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onPersonalizedChanged(
                buttonView,
                isChecked
            )
        }

        // Observing with viewLifecycleOwner ties delivery to the view's lifetime; exhaustive makes
        // the when an expression, so a new NoticeEvent subtype must get a branch here.
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter { event ->
            when (event) {
                GdprNoticeViewModel.NoticeEvent.ConfirmRequired -> {
                    context?.let {
                        Toast.makeText(it, it.getString(R.string.gdpr_confirm_required), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                GdprNoticeViewModel.NoticeEvent.Accepted -> {
                    // Set before dismiss() so that onDismiss sees true and calls the host's
                    // onCompleted.
                    completed = true
                    dismiss()
                }

                is GdprNoticeViewModel.NoticeEvent.ShowPrivacyPolicy -> {
                    // The host activity is cast to AppCompatActivity so openUrl can be called with
                    // the URL the event carries.
                    activity?.let { (it as AppCompatActivity).openUrl(event.url) }
                }

                GdprNoticeViewModel.NoticeEvent.AdminOpened -> {
                    GdprSettingsActivity3.start(requireContext())
                }
            }.exhaustive
        })
    }
}
