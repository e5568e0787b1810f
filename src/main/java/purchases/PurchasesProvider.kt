package purchases

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import result.Result

/** The premium subscription: what is on sale, what the user has, and linking a subscription to the account. */
interface PurchasesProvider {
    suspend fun linkSubscription(): Result<LinkResult, String>
    suspend fun getCustomerInfoResult(): Result<CustomerInfo, String>
    suspend fun getOfferingResult(): Result<Offering, String>
    suspend fun isAdsFreeUser(): Result<Boolean, String>
}
