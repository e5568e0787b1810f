/*
 * Exposes the support screen's state: whether WhatsApp is offered, whether the signed-in user
 * holds a legacy license, and a stream of one-shot support actions. The license check runs once in
 * a coroutine at creation and also writes its result to the purchases cache, while each click
 * handler wraps its action in a new Event for the screen to consume.
 */
package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.transit.domain.AuthRepository
import logging.Log2
import event.Event
import kotlinx.coroutines.launch
import premium.LegacyLicenseUserChecker as LegacyLicenseUserProvider
import datasources.PurchasesStatusCache

class SupportViewModel(private val isWhatsappAvailable: Boolean,
                       private val legacyLicenseUserProvider: LegacyLicenseUserProvider,
                       private val authenticator: AuthRepository,
                       private val purchasesStatusCache: PurchasesStatusCache) : ViewModel() {

    /**
     * Starts false, so the screen shows no legacy license until the lookup posts, and it stays
     * false when the user is signed out or has no email.
     */
    private val legacyLicenseStatusField = MutableLiveData<Boolean>(false)
    private val whatsappAvailabilityField = MutableLiveData<UiSupportModel>()

    /**
     * Each click replaces the value with a fresh Event, so repeated clicks on the same action
     * still produce a new value.
     */
    private val supportActionsField = MutableLiveData<Event<SupportAction>>()

    init {
        if (isWhatsappAvailable) {
            whatsappAvailabilityField.value = UiSupportModel(true)
        } else {
            whatsappAvailabilityField.value = UiSupportModel(false)
        }
        // Look up the legacy license status of the current user's email and cache it
        viewModelScope.launch {
            // Any missing step (signed out, no user, no email) skips the lookup, leaving the
            // status false and the cache untouched.
            if (authenticator.isSignedIn()) {
                val signedInUser = authenticator.getCurrentUser()
                if (signedInUser != null) {
                    val signedInEmail = signedInUser.email
                    if (signedInEmail != null) {
                        val isLegacyLicense =
                            legacyLicenseUserProvider.getIsLegacyLiencesUserProviderBoolean(signedInEmail)
                        // The same answer goes to the LiveData and to the cache, so the screen and
                        // cache readers agree.
                        legacyLicenseStatusField.postValue(isLegacyLicense)
                        purchasesStatusCache.setLegacyLicenseUser(isLegacyLicense)
                        Log2.instance.log("LegacyLiceseStatus for $signedInEmail is $isLegacyLicense")
                    }
                }
            }
        }
    }

    val supportActions: LiveData<Event<SupportAction>>
        get() = supportActionsField

    val whatsappAvailability: LiveData<UiSupportModel>
        get() = whatsappAvailabilityField

    val legacyLicenseStatus: LiveData<Boolean>
        get() = legacyLicenseStatusField

    /**
     * setValue must run on the main thread, as in every on…Click method.
     */
    fun onWhatsappClick() {
        supportActionsField.value = Event(SupportAction.Whatsapp)
    }

    fun onEmailClick() {
        supportActionsField.value = Event(SupportAction.Email)
    }

    fun onMetroClick() {
        supportActionsField.value = Event(SupportAction.Metro)
    }

    fun onEmtClick() {
        supportActionsField.value = Event(SupportAction.Emt)
    }

    fun onLorlazoClick() {
        supportActionsField.value = Event(SupportAction.Lorlazo)
    }

    fun onBicimadClick() {
        supportActionsField.value = Event(SupportAction.Bicimad)
    }

    fun onCrtmClick() {
        supportActionsField.value = Event(SupportAction.Crtm)
    }

}
