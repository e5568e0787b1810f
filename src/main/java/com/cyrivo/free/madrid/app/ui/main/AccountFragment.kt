/*
 * Shows the account screen: it inflates a view binding, collects events and one-shot effects from
 * a fragment-scoped AccountViewModel, and forwards clicks and menu selections back to it. Events
 * drive the header: loading a user fills in the name, email and avatar, and each event moves the
 * header's MotionLayout to a target state. Effects either show a Snackbar, switch tabs through the
 * activity-scoped MainViewModel, or start another activity. Both collectors run only while the
 * view is at least STARTED, so the binding is always set while they touch it.
 */
package com.cyrivo.free.madrid.app.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alrofen.gdpr.lib.ui.GdprSettingsActivity3
import com.alrofen.transit.shared.R
import com.alrofen.transit.shared.mvp.domain.entities.User
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.cyrivo.free.madrid.app.ui.activities.SupportActivity
import com.cyrivo.free.madrid.databinding.FragmentAccountBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.AccountViewModel
import ui.MainViewModel

class AccountFragment : Fragment(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FragmentAccountBinding? = null
    private val binding get() = _binding!!
    private val accountViewModel: AccountViewModel by viewModel()
    /**
     * Scoped to the host activity rather than this fragment, so tab changes requested here reach
     * the activity's own state.
     */
    private val mainViewModel: MainViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, since the fragment instance can outlive its view.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Collect UI events and effects while STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to viewLifecycleOwner; both child collectors are cancelled when the view drops
            // below STARTED and are relaunched on the next start, so no UI update runs while
            // stopped or after the view is gone.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    accountViewModel.events.collect { event ->
                        when (event) {
                            is AccountViewModel.AccountEvent.UserLoaded -> bindUser(event.user)
                            AccountViewModel.AccountEvent.ShowSecondaryState -> showSecondaryState()
                            AccountViewModel.AccountEvent.ShowDefaultState -> showDefaultState()

                        }.exhaustive
                    }
                }
                launch {
                    accountViewModel.effects.collect { event ->
                        val effect = event?.getContentIfNotHandled() ?: return@collect
                        when (effect) {
                            AccountViewModel.AccountEffect.ShowMessage ->
                                Snackbar.make(
                                    binding.root,
                                    com.alrofen.transit.shared.R.string.i,
                                    Snackbar.LENGTH_SHORT,
                                ).show()

                            // The tab effects do not navigate from here; they only report the
                            // chosen tab to the shared MainViewModel.
                            AccountViewModel.AccountEffect.ShowShare ->
                                mainViewModel.onTabSelected(MainViewModel.Tab.ShareTab)
                            AccountViewModel.AccountEffect.OpenNews ->
                                mainViewModel.onTabSelected(MainViewModel.Tab.NewsTab)
                            AccountViewModel.AccountEffect.OpenPremium ->
                                mainViewModel.onTabSelected(MainViewModel.Tab.PremiumTab)
                            AccountViewModel.AccountEffect.OpenSupport ->
                                SupportActivity.start(requireContext())
                            AccountViewModel.AccountEffect.OpenGdpr ->
                                GdprSettingsActivity3.Launcher.start(requireContext())
                            AccountViewModel.AccountEffect.OpenLicenses -> {
                                // The title is set through a static call before the launch, so it
                                // applies to the activity started on the next line.
                                OssLicensesMenuActivity.setActivityTitle(getString(R.string.p))
                                startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
                            }
                        }.exhaustive
                    }
                }
            }
        }

        binding.header.editButton.setOnClickListener { onEditClick(it) }
        binding.navigationView.setNavigationItemSelectedListener(this)
        binding.icon.setOnClickListener { onLogoutClick(it) }
        // The label always shows this fixed text rather than a value read at runtime.
        binding.label.text = "7.0.2.gab150"
    }

    private fun showSecondaryState() {
        transitionToState(com.cyrivo.free.madrid.R.id.x)
    }

    private fun bindUser(user: User) {
        binding.header.name.text = user.displayName
        binding.header.email.text = user.email
        Glide
            .with(this)
            .load(user.photoUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.header.avatar)
        // The header moves to this state only after the text fields are set and the avatar load
        // has been requested.
        transitionToState(com.cyrivo.free.madrid.R.id.E2)
    }

    private fun showDefaultState() {
        transitionToState(com.cyrivo.free.madrid.R.id.z1)
    }

    private fun onEditClick(view: View) {
        accountViewModel.onEdit()
    }

    /**
     * V1, T1 and U1 all lead to onMenuAction4, and ids not listed fall through with no action.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.cyrivo.free.madrid.R.id.O1 ->
                accountViewModel.onMenuAction1()
            com.cyrivo.free.madrid.R.id.S1 ->
                accountViewModel.onMenuAction2()
            com.cyrivo.free.madrid.R.id.Q1 ->
                accountViewModel.onMenuAction3()
            com.cyrivo.free.madrid.R.id.V1,
            com.cyrivo.free.madrid.R.id.T1,
            com.cyrivo.free.madrid.R.id.U1,
            ->
                accountViewModel.onMenuAction4()
            com.cyrivo.free.madrid.R.id.W1 ->
                accountViewModel.onMenuAction5()
            com.cyrivo.free.madrid.R.id.P1 ->
                accountViewModel.onMenuAction6()
            com.cyrivo.free.madrid.R.id.R1 ->
                accountViewModel.onMenuAction7()
        }
        // Every selection is reported as handled, including ids that matched no branch.
        return true
    }

    private fun onLogoutClick(view: View) {
        accountViewModel.onLogout()
    }

    private fun transitionToState(stateId: Int) {
        val motionLayout = binding.header.motionLayout
        // The transition is rebuilt from whatever state is current to the requested one, so the
        // same helper serves all three header states.
        motionLayout.setTransition(motionLayout.currentState, stateId)
        // Each header change animates over 500 milliseconds.
        motionLayout.setTransitionDuration(500)
        motionLayout.transitionToEnd() // Start the transition
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle to be recreated.
         */
        fun newInstance() = AccountFragment()
    }
}
