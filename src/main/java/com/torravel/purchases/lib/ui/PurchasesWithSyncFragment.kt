/*
 * Shows a subscription paywall or, once the user is subscribed, their subscription status, driven
 * by a view model's state stream and its one-shot action stream. onViewCreated collects both
 * streams while the view is at least STARTED. Each state chooses which of the progress, retry,
 * offering and status sections is visible and binds prices, the discount and the benefit lists.
 * Each action starts a RevenueCat purchase, opens a Play Store page or another app, or shows a
 * snackbar or dialog. User taps go back to the view model, which answers with new state or
 * actions, so the only logic here is price arithmetic and view switching.
 */
package com.torravel.purchases.lib.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.purchases.viewmodel.PurchasesWithSyncViewModel
import app.purchases.viewmodel.PurchasesWithSyncViewModel.ViewAction
import app.purchases.viewmodel.PurchasesWithSyncViewModel.ViewAction.AdminSubscription
import app.purchases.viewmodel.PurchasesWithSyncViewModel.ViewAction.DismissLinkSubscriptionMessage
import app.purchases.viewmodel.PurchasesWithSyncViewModel.ViewAction.InitPurchase
import app.purchases.viewmodel.PurchasesWithSyncViewModel.ViewAction.LearnMore
import app.purchases.viewmodel.PurchasesWithSyncViewModel.ViewAction.ShowAppInGooglePlayWithConsent
import app.purchases.viewmodel.PurchasesWithSyncViewModel.ViewAction.ShowLinkSubscriptionResultMessage
import app.purchases.viewmodel.PurchasesWithSyncViewModel.ViewState
import purchases.LinkResult as LinkSubscriptionResult
import app.transit.domain.ClockProvider
import app.transit.ui.RetryController
import app.ui.extensions.fadeIn
import app.ui.extensions.hide
import app.ui.extensions.isPackageInstalled
import app.ui.extensions.sendEmailFeedback
import app.ui.extensions.show

import benefits.adapter.BenefitsAdapter

import com.torravel.purchases.R
import com.torravel.purchases.databinding.FragmentPurchasesWithSyncBinding
import com.alrofen.transit.shared.databinding.SharedRetryBinding
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.google.android.material.snackbar.Snackbar
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchasePackageWith

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlinx.coroutines.launch

import logging.Log2

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import event.Event
import org.koin.android.ext.android.inject

import java.math.BigDecimal
import java.math.MathContext
import java.text.NumberFormat
import java.util.Currency

import kotlin.math.roundToInt

/**
 * Must be built through newInstance, because onCreateView reads its arguments with
 * requireArguments and throws if there are none.
 */
class PurchasesWithSyncFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading binding outside that window throws
     * a NullPointerException, which includes click listeners or collectors that outlive the view.
     */
    private var _binding: FragmentPurchasesWithSyncBinding? = null
    private val binding: FragmentPurchasesWithSyncBinding
        get() = _binding!!

    /**
     * Implemented by the host activity, not by a parent fragment, since onAttach only checks the
     * attaching Context.
     */
    interface Listener {
        /**
         * Will be called when a subscription has been bought or loaded.
         */
        fun onPurchaseFlowFinished()
    }

    /**
     * Owns the retry views once setupRetry binds them. The same instance lives for the whole
     * fragment, so it is bound again each time a new view is created.
     */
    private val stateHolder: RetryController = RetryController()

    /**
     * Resolved lazily from Koin on first access. The instance belongs to the fragment, not to the
     * view, so it survives view recreation.
     */
    private val purchasesViewModel: PurchasesWithSyncViewModel by inject()

    /**
     * Supplies the zone that converts a subscription's expiration instant into a calendar date in
     * bindSubscriptionStatus.
     */
    private val timeZoneProvider: ClockProvider by inject()

    /**
     * Null when the host does not implement Listener, so every call goes through a safe call.
     */
    private var listener: Listener? = null

    companion object {
        private const val FORCE_PURCHASES_THEME: String = "FORCE_PURCHASES_THEME"
        /**
         * Stores the flag in the arguments Bundle rather than a field, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(forcePurchasesTheme: Boolean = false): PurchasesWithSyncFragment {
            return PurchasesWithSyncFragment().apply {
                val args = Bundle()
                args.putBoolean(FORCE_PURCHASES_THEME, forcePurchasesTheme)
                arguments = args
            }
        }
    }

    /**
     * Hands the retry layout and its press handler to stateHolder. In this fragment the handler is
     * the view model's onRetry.
     */
    fun setupRetry(
        binding: SharedRetryBinding,
        onRetryPressedAction: () -> Unit
    ) {
        stateHolder.bind(binding, onRetryPressedAction)
    }

    /**
     * Only a host that implements Listener is remembered. Any other host attaches normally and is
     * never told when the flow finishes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            this.listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val forcePurchasesTheme = requireArguments().getBoolean(FORCE_PURCHASES_THEME)
        // When the flag is set, the layout is inflated through an inflater whose context wraps the
        // activity with PurchasesTheme. The theme then applies to this view only, whatever theme
        // the host uses.
        _binding = if (forcePurchasesTheme) {
            val inflaterWithTheme = inflater.cloneInContext(
                ContextThemeWrapper(
                    activity,
                    R.style.PurchasesTheme
                )
            )
            FragmentPurchasesWithSyncBinding.inflate(inflaterWithTheme, container, false)
        } else {
            FragmentPurchasesWithSyncBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    /**
     * Drops the binding so the destroyed view hierarchy can be collected while the fragment itself
     * may stay on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Pairs with onAttach so a detached fragment keeps no reference to its former host.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the shared retry layout's views, found under this fragment's root, so they can be
        // passed to setupRetry.
        val retryBinding = SharedRetryBinding.bind(binding.root)
        setupRetry(
            retryBinding,
            purchasesViewModel::onRetry
        )

        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and launches
        // them again on the next start. Updates that arrive while the view is stopped are
        // therefore never drawn on hidden views.
        lifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Observe viewState
                launch {
                    purchasesViewModel.state
                        .collect { state ->
                            when (state) {
                                // Exactly one section ends up visible for each state. The four
                                // show methods differ only in which section they reveal and what
                                // they bind.
                                ViewState.Loading ->
                                    showLoadingContent()
                                ViewState.Error ->
                                    showErrorContent()
                                is ViewState.AvailablePackagesAndBenefits ->
                                    showPurchaseContent(state)
                                is ViewState.CurrentPurchaseStatusAndBenefits -> {
                                    // The host is told once status is on screen. This runs on
                                    // every emission of this state the collector receives,
                                    // including emissions after a restart, so it may fire more
                                    // than once.
                                    showSubscriptionStatusContent(state.entitlementInfo, state.appBenefits)
                                    listener?.onPurchaseFlowFinished()
                                }
                            }.exhaustive
                        }
                }

                // Observe actions
                launch {
                    // Actions arrive wrapped in Event. A null event, or a null returned by
                    // getContentIfNotHandled, falls into the null branch and does nothing.
                    purchasesViewModel.actions
                        .collect { event: Event<ViewAction>? ->
                            when (val action = event?.getContentIfNotHandled()) {
                                is InitPurchase -> launchPurchase(action.selectedPackage)

                                is ShowAppInGooglePlayWithConsent ->
                                    openOrInstallApp(action.companyApp)

                                is AdminSubscription -> openSubscriptionSettings(action.selectedSkuId)

                                DismissLinkSubscriptionMessage -> {
                                    Snackbar.make(
                                        binding.root,
                                        com.alrofen.transit.shared.R.string.genericError,
                                        Snackbar.LENGTH_SHORT
                                    )
                                        .show()
                                }
                                is ShowLinkSubscriptionResultMessage -> {
                                    // Maps each link result to its message resource. The when
                                    // yields an Int that let passes straight into the snackbar.
                                    when (action.result) {
                                        LinkSubscriptionResult.Success -> {
                                            R.string.linkSubscriptionSuccess
                                        }
                                        LinkSubscriptionResult.AlreadyLinked -> {
                                            R.string.linkSubscriptionAlreadyLinked
                                        }
                                        LinkSubscriptionResult.NotFound -> {
                                            R.string.linkSubscriptionNotFound
                                        }
                                        LinkSubscriptionResult.Error -> {
                                            R.string.linkSubscriptionError
                                        }
                                    }.let {
                                        Snackbar.make(
                                            binding.root,
                                            it,
                                            Snackbar.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                }

                                // The dialog inflates a fixed layout. Its neutral button starts an
                                // email with the feedback address and subject taken from
                                // resources, and its positive button only dismisses.
                                LearnMore -> {
                                    AlertDialogBuilder(requireContext())
                                        .setView(R.layout.learnMoreLayoutId)
                                        .setNeutralButton(R.string.sendFeedback) { dialog, _ ->
                                            sendEmailFeedback(
                                                requireContext(),
                                                resources.getString(R.string.feedback_to_email),
                                                resources.getString(R.string.feedback_subject)
                                            )
                                        }
                                        .setPositiveButton(com.alrofen.transit.shared.R.string.ok) { dialog, _ -> dialog.dismiss() }
                                        .show()
                                }
                                // This branch is needed for the when to cover the nullable action
                                // and satisfy exhaustive.
                                null -> { /* noop */ }
                            }.exhaustive
                        }
                }
            }
        }
    }

    /**
     * Leaves only the retry section visible. The retry button is wired to the view model through
     * stateHolder.
     */
    private fun showErrorContent() {
        binding.progressPi.hide()
        binding.retryInclude.root.show()
        binding.offeringInclude.root.hide()
        binding.statusInclude.root.hide()
    }

    private fun showLoadingContent() {
        binding.progressPi.fadeIn()
        binding.retryInclude.root.hide()
        binding.offeringInclude.root.hide()
        binding.statusInclude.root.hide()
    }

    /**
     * Called on every AvailablePackagesAndBenefits emission. Prices, adapters and listeners are
     * rebound each time, and setOnClickListener replaces earlier listeners rather than stacking
     * them.
     */
    private fun showPurchaseContent(state: ViewState.AvailablePackagesAndBenefits) {
        binding.progressPi.hide()
        binding.retryInclude.root.hide()
        binding.statusInclude.root.hide()

        // Prices are bound before the section fades in, so the user never sees stale or empty
        // text.
        bindPackages(state.nonAnnualPackage, state.annualPackage)
        binding.offeringInclude.root.fadeIn()

        // Events
        binding.offeringInclude.nonAnnualContainer.setOnClickListener {
            purchasesViewModel.onNonAnnualPressed()
        }
        binding.offeringInclude.annualContainer.setOnClickListener {
            purchasesViewModel.onAnnualPressed()
        }
        binding.offeringInclude.continueBtn.setOnClickListener {
            purchasesViewModel.onContinuePressed()
        }

        // Benefit lists
        if (state.appBenefits.isEmpty()) {
            // With no benefits, the whole benefits block is hidden. Its restore button then keeps
            // whatever listener it had before, if any.
            binding.offeringInclude.benefitsClRoot.hide()
        } else {
            binding.offeringInclude.benefitsClRoot.show()
            val benefitsAdapter: BenefitsAdapter =
                BenefitsAdapter(requireContext(), state.appBenefits)
            binding.offeringInclude.benefitsList.adapter = benefitsAdapter
            binding.offeringInclude.benefitsList.isNestedScrollingEnabled = true
            // The row index i picks the app from this adapter's apps list. The listener and the
            // adapter are both replaced on each rebind.
            binding.offeringInclude.benefitsList.setOnItemClickListener { _, _, i, _ ->
                purchasesViewModel.onCompanyAppPressed(
                    benefitsAdapter.apps[i]
                )
            }
            binding.offeringInclude.restoreBtn.setOnClickListener {
                purchasesViewModel.onRefresh()
            }
        }

        // Only provider apps installed on the device are listed. For example, three providers with
        // one installed show a one-row list, and none installed hides the block and its link
        // button.
        val benefitsProviderApps: List<CompanyApp> = state.benefitsProviderApps
            .filter { app ->
                requireContext().isPackageInstalled(app.packageName)
            }

        // Benefit providers
        if (benefitsProviderApps.isNotEmpty()) {
            binding.offeringInclude.benefitsProviderClRoot.show()
            val benefitsProviderAdapter =
                BenefitsAdapter(requireContext(), benefitsProviderApps)
            binding.offeringInclude.benefitsProvidersList.adapter = benefitsProviderAdapter
            binding.offeringInclude.benefitsProvidersList.isNestedScrollingEnabled = true
            binding.offeringInclude.benefitsProvidersList.setOnItemClickListener { _, _, i, _ ->
                purchasesViewModel.onCompanyAppPressed(
                    benefitsProviderAdapter.apps[i]
                )
            }
            // The link button is wired only when at least one installed provider exists. The view
            // model answers with a ShowLinkSubscriptionResultMessage action.
            binding.offeringInclude.linkSubscriptionBtn.setOnClickListener {
                purchasesViewModel.onLinkSubscriptionPressed()
            }
        } else {
            binding.offeringInclude.benefitsProviderClRoot.hide()
        }
    }

    /**
     * Fills the offering card's texts: annual price, the shorter package's price and duration, the
     * percentage saved, and a renewal date.
     */
    private fun bindPackages(nonAnnualPackage: Package, annualPackage: Package) {
        bindAnnualPrice(annualPackage)
        bindPackage(nonAnnualPackage)
        bindDiscount(nonAnnualPackage = nonAnnualPackage, annualPackage = annualPackage)
        bindRenewalDate()
    }

    /**
     * Shows the store's formatted yearly price and derives a per-month figure from the exact
     * micros value.
     */
    private fun bindAnnualPrice(annualPkg: Package) {
        val product = annualPkg.product
        binding.offeringInclude.yearPrice.text = product.price.formatted

        // Scale 6 turns micros into currency units. For example, 59990000 becomes 59.990000.
        val yearAmount: BigDecimal = BigDecimal.valueOf(product.price.amountMicros, 6)
        val monthsPerYear: BigDecimal = BigDecimal.valueOf(12L)
        // DECIMAL32 keeps seven significant digits. For example, 59.99 / 12 gives 4.999167, which
        // formatPrice shows as 5.00 in the device's currency style.
        val monthAmount: BigDecimal = yearAmount.divide(monthsPerYear, MathContext.DECIMAL32)

        binding.offeringInclude.yearMonthPrice.text =
            getString(R.string.monthPrice, formatPrice(monthAmount, product.price.currencyCode))
    }

    /**
     * Compares what a year of the shorter package would cost against the annual price, and shows
     * the saving as a whole percent.
     */
    private fun bindDiscount(nonAnnualPackage: Package, annualPackage: Package) {
        val monthPrice: Long = nonAnnualPackage.product.price.amountMicros
        val yearPrice: Long = annualPackage.product.price.amountMicros
        // Number of shorter-package periods in one year. For example, a monthly package gives 12
        // and a six-month package gives 2. Any other type counts as one period, which compares the
        // two prices directly.
        val pkct: Int = when (nonAnnualPackage.packageType) {
            PackageType.SIX_MONTH -> 2
            PackageType.THREE_MONTH -> 4
            PackageType.MONTHLY -> 12
            else -> 1
        }
        // Stays in micros. For example, a monthly price of 4990000 times 12 gives 59880000.
        val totalPriceIfAnnual: Long = monthPrice * pkct
        // Multiplying by 100 before the division keeps the precision. For example, (59880000 -
        // 39990000) * 100 / 59880000 = 33.2, which rounds to 33 and is shown as 33%.
        val discount: Float =
            ((totalPriceIfAnnual - yearPrice) * 100L).toFloat() / totalPriceIfAnnual

        val discountRounded: Int = discount.roundToInt()
        binding.offeringInclude.discount.text =
            getString(R.string.bestDiscount, "$discountRounded%")
    }

    /**
     * The date shown is seven days after today's local date, using the device's default clock
     * rather than timeZoneProvider, and it is formatted in the locale's long style.
     */
    private fun bindRenewalDate() {
        val date: LocalDate = LocalDate.now()
        val dateTxt = date.plusDays(7)
            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
        binding.offeringInclude.renewPrice.text =
            getString(R.string.renewalDate, dateTxt)
    }

    /**
     * Shows the shorter package's price, its period label and month count, and its price per
     * month.
     */
    private fun bindPackage(pkg: Package) {
        binding.offeringInclude.price.text = pkg.product.price.formatted
        // Months per package period. Unlisted types are treated as a year, which matches the
        // oneYear label chosen in the else branch below.
        val pktMonths: Int = when (pkg.packageType) {
            PackageType.SIX_MONTH -> 6
            PackageType.THREE_MONTH -> 3
            PackageType.MONTHLY -> 1
            else -> 12
        }
        when (pkg.packageType) {
            PackageType.SIX_MONTH, PackageType.THREE_MONTH ->
                binding.offeringInclude.duration.text =
                    getString(R.string.sixMonths)
            PackageType.MONTHLY ->
                binding.offeringInclude.duration.text =
                    getString(R.string.oneMonth)
            else ->
                binding.offeringInclude.duration.text =
                    getString(R.string.oneYear)
        }
        binding.offeringInclude.packageMonths.text = pktMonths.toString()

        // For example, a three-month package at 14990000 micros becomes 14.99 / 3 = 4.996667,
        // which is shown as 5.00 per month.
        val amount: BigDecimal = BigDecimal.valueOf(pkg.product.price.amountMicros, 6)
        val months: BigDecimal = BigDecimal.valueOf(pktMonths.toLong())
        val monthAmount: BigDecimal = amount.divide(months, MathContext.DECIMAL32)

        binding.offeringInclude.packageMonthPrice.text =
            getString(R.string.monthPrice, formatPrice(monthAmount, pkg.product.price.currencyCode))
    }

    /**
     * Uses the device locale's currency pattern with the store's currency code. The two-decimal
     * cap is applied before the currency is set, and the value is rounded, not truncated.
     */
    private fun formatPrice(priceAmount: BigDecimal, priceCurrencyCode: String): String {
        val format: NumberFormat = NumberFormat.getCurrencyInstance()
        format.maximumFractionDigits = 2
        format.currency = Currency.getInstance(priceCurrencyCode)
        return format.format(priceAmount)
    }

    /**
     * Switches to the status section, then binds it with the current entitlement and benefits.
     */
    private fun showSubscriptionStatusContent(
        entitlementInfo: EntitlementInfo,
        appBenefits: List<CompanyApp>
    ) {
        binding.progressPi.hide()
        binding.retryInclude.root.hide()
        binding.offeringInclude.root.hide()
        binding.statusInclude.root.fadeIn()

        bindSubscriptionStatus(entitlementInfo, appBenefits)
    }

    /**
     * Requires a non-null expirationDate, because a null one throws at the !! below.
     */
    private fun bindSubscriptionStatus(
        entitlementInfo: EntitlementInfo,
        appBenefits: List<CompanyApp>
    ) {
        // Date.time is in milliseconds. Dividing by 1000 drops the sub-second part before the
        // instant is placed in the provider's zone and formatted as a long local date.
        val expirationDate: String = entitlementInfo.expirationDate!!.let {
            java.time.LocalDateTime.ofInstant(
                java.time.Instant.ofEpochSecond(
                    it.time / 1000L
                ),
                timeZoneProvider.defaultZone
            )
                .format(
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                )
        }
        binding.statusInclude.renewDate.text = expirationDate

        // The billing-issue text appears only when an issue was detected and the entitlement will
        // not renew. A detected issue on a renewing entitlement keeps it hidden.
        if (entitlementInfo.billingIssueDetectedAt != null && !entitlementInfo.willRenew) {
            binding.statusInclude.billingIssueTv.show()
        } else {
            binding.statusInclude.billingIssueTv.hide()
        }

        binding.statusInclude.modifySubscription.setOnClickListener {
            // Entitlements whose product identifier contains rc_promo get an explanatory dialog
            // instead of the store's subscription management screen.
            if (entitlementInfo.productIdentifier.contains("rc_promo")) {
                AlertDialogBuilder(requireContext())
                    .setMessage(R.string.promotionedSubscriptionHint)
                    .setPositiveButton(com.alrofen.transit.shared.R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            } else {
                purchasesViewModel.onAdminSubscriptionPressed()
            }
        }

        // Mirrors the offering screen's benefits block. Here the restore button is wired only when
        // benefits exist, and the list is rebuilt on every status emission.
        if (appBenefits.isEmpty()) {
            binding.statusInclude.statusBenefitsClRoot.hide()
        } else {
            binding.statusInclude.statusBenefitsClRoot.fadeIn()
            binding.statusInclude.restoreButton.setOnClickListener {
                purchasesViewModel.onRefresh()
            }

            val benefitsAdapter: BenefitsAdapter = BenefitsAdapter(requireContext(), appBenefits)
            binding.statusInclude.benefitsStatusList.adapter = benefitsAdapter
            binding.statusInclude.benefitsStatusList.isNestedScrollingEnabled = true
            binding.statusInclude.benefitsStatusList.setOnItemClickListener { _, _, i, _ ->
                purchasesViewModel.onCompanyAppPressed(
                    benefitsAdapter.apps[i]
                )
            }
        }
    }

    /**
     * Runs the RevenueCat purchase flow on the current activity. Failure, including a user cancel,
     * calls onRetry, while success calls onResume, so the view model reloads and decides the next
     * state.
     */
    private fun launchPurchase(pkg: Package) {
        Purchases.sharedInstance.purchasePackageWith(
            requireActivity(),
            packageToPurchase = pkg,
            onError = { error, userCancelled ->
                Log2.i("purchaseError $error $userCancelled")
                purchasesViewModel.onRetry()
            },
            onSuccess = { purchase, purchaserInfo ->
                Log2.e("purchaseSuccess $purchase $purchaserInfo")
                purchasesViewModel.onResume()
            }
        )
    }

    /**
     * getLaunchIntentForPackage returns null for a package with no launchable activity. In that
     * case the tap does nothing.
     */
    private fun launchCompanyApp(app: CompanyApp) {
        val intent: Intent? =
            requireActivity().packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent != null) {
            startActivity(intent)
        }
    }

    /**
     * Asks before leaving the app. Cancel only closes the dialog, and OK opens the app's store
     * page.
     */
    private fun showInstallDialog(app: CompanyApp) {
        AlertDialogBuilder(requireContext())
            .setMessage(R.string.installDialogMessage)
            .setPositiveButton(
                com.alrofen.transit.shared.R.string.ok
            ) { _, _ -> openPlayStore(app) }
            .setNegativeButton(
                com.alrofen.transit.shared.R.string.cancel
            ) { _, _ -> }
            .show()
    }

    /**
     * Tries the store app's market scheme first.
     */
    private fun openPlayStore(app: CompanyApp) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                            "market://details?id=" + app.packageName +
                                    "&referrer=utm_source%3Dapp%26utm_medium%3Dbenefit"
                            )
                )
            )
        } catch (_: ActivityNotFoundException) {
            // Reached when no activity handles the market scheme. The web store page opens in a
            // browser instead, and a failure here is not caught.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                            "https://play.google.com/store/apps/details?id=" +
                                    app.packageName +
                                    "&referrer=utm_source%3Dapp%26utm_medium%3Dbenefit"
                            )
                )
            )
        }
    }

    /**
     * Opens the store's subscription management page as a web URI.
     */
    private fun openSubscriptionSettings(skuId: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Without a SKU, the general subscriptions list is opened. With one, the SKU and this
        // app's own package name are appended so the store can focus on that subscription.
        val uri = if (skuId == null) {
            "https://play.google.com/store/account/subscriptions"
        } else {
            "https://play.google.com/store/account/subscriptions?" +
                    "sku=$skuId&package=${requireContext().packageName}"
        }
        intent.data = Uri.parse(uri)
        startActivity(intent)
    }

    /**
     * Installed apps are launched directly. Otherwise the user is asked first whether to open the
     * store listing.
     */
    private fun openOrInstallApp(app: CompanyApp) {
        if (requireContext().isPackageInstalled(app.packageName)) {
            launchCompanyApp(app)
        } else {
            showInstallDialog(app)
        }
    }
}
