/*
 * Wraps the RevenueCat Purchases SDK and a backend link call behind the purchases contract.
 * Construction configures the SDK's shared instance and registers a Firebase auth listener, so
 * each signed-in Firebase user is logged into Purchases under their uid. linkSubscription builds
 * an authenticated GET from the ID token, uid and app id, runs it on the IO dispatcher and maps
 * the JSON "message" into a LinkResult. The other suspend methods turn SDK callbacks into Result
 * values, and isAdsFreeUser builds on getCustomerInfoResult.
 */
package providers

import android.content.Context
import app.transit.domain.AuthRepository
import result.binding
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.logInWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Log2
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import purchases.LinkResult
import purchases.PurchasesProvider as PurchasesProviderContract
import result.Failure
import result.Result
import result.Success
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PurchasesProvider(
    private val context: Context,
    publicApiKey: String,
    private val authenticator: AuthRepository,
) : PurchasesProviderContract {

    /**
     * Built on first use, so only linkSubscription pays for it; each of connect, read and write
     * has a 30-second limit.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    init {
        Purchases.logLevel = LogLevel.WARN
        // Configure must run before any Purchases.sharedInstance access, including the one in
        // logInUser, which is why the listener is registered only afterwards.
        Purchases.configure(PurchasesConfiguration.Builder(context, publicApiKey).build())
        FirebaseAuth.getInstance()
            .addAuthStateListener(::logInUser)
    }

    override suspend fun linkSubscription(): Result<LinkResult, String> = withContext(Dispatchers.IO) {
        // Drops cached customer info so later reads fetch fresh data after the server links the
        // subscription.
        Purchases.sharedInstance.invalidateCustomerInfoCache()
        Log2.e("Current package; ${context.packageName}")
        // A failed token lookup short-circuits the binding with its failure.
        val requestResult: Result<Request, String> = binding {
            val idToken = authenticator.getIdToken().bind()
            val uid = authenticator.getUid2()
            // The app id comes from the running package name, so each company app sends its own
            // id.
            val appId = CompanyApp.getCompanyAppByPackage(context.packageName).id
            Request.Builder()
                .get()
                .url("https://api.example/linkSubscription?appId=$appId&uid=$uid")
                .addHeader("Authorization", "Bearer $idToken")
                .build()
        }

        when (requestResult) {
            is Success -> {
                val request = requestResult.value
                try {
                    // execute blocks the thread, which is why the whole method runs on
                    // Dispatchers.IO. The use block closes the response, and its return value
                    // becomes the value of the try.
                    okHttpClient.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            return@use Failure("Error response code ${response.code}")
                        } else {
                            val payloadString = response.body!!.string()
                            val obj = JSONObject(payloadString)
                            // A body without a "message" key throws JSONException here, which the
                            // catch below turns into a Failure.
                            val message = obj.getString("message")
                            Log2.e(obj.toString())
                            return@use Success(LinkResult.from(message))
                        }
                    }
                } catch (e: IOException) {
                    Failure(e.localizedMessage)
                } catch (e: JSONException) {
                    Failure(e.localizedMessage)
                }
            }

            is Failure ->
                requestResult
        }
    }

    override suspend fun getCustomerInfoResult(): Result<CustomerInfo, String> =
        withContext(Dispatchers.IO) {
            // The coroutine resumes from whichever single callback the SDK invokes, either error
            // or success.
            suspendCoroutine { cont ->
                Purchases.sharedInstance.getCustomerInfoWith(
                    onError = {
                        cont.resume(Failure(it.toString()))
                    },
                    onSuccess = {
                        cont.resume(Success(it))
                    }
                )
            }
        }

    override suspend fun getOfferingResult(): Result<Offering, String> =
        withContext(Dispatchers.IO) {
            suspendCoroutine { cont ->
                Purchases.sharedInstance.getOfferingsWith(
                    onError = { cont.resume(Failure(it.toString())) },
                    onSuccess = {
                        when (val current = it.current) {
                            // Offerings can load without a current offering; that case is reported
                            // as a Failure rather than a null Success.
                            null -> cont.resume(Failure("Current Offering is null"))
                            else -> cont.resume(Success(current))
                        }
                    }
                )
            }
        }

    override suspend fun isAdsFreeUser(): Result<Boolean, String> =
        withContext(Dispatchers.IO) {
            // A missing "ads_free_user" entitlement yields false, as does one that exists but is
            // inactive. A Failure from customer info is passed through unchanged.
            when (val customerInfo = getCustomerInfoResult()) {
                is Failure ->
                    customerInfo

                is Success ->
                    Success(customerInfo.value.entitlements["ads_free_user"]?.isActive ?: false)
            }
        }

    companion object {

        /**
         * Lives in the companion so the init block can pass it as a function reference. When no
         * user is signed in it does nothing, and login errors are only logged, never surfaced to
         * callers.
         */
        private fun logInUser(firebaseAuth: FirebaseAuth) {
            firebaseAuth.currentUser?.let { firebaseUser ->
                val uid = firebaseUser.uid
                Purchases.sharedInstance.logInWith(
                    uid,
                    onError = { installationError ->
                        Log2.i("Purchases auth linking error: ${installationError.message}")
                    },
                    onSuccess = { info, created ->
                        Log2.e("Purchases auth linking successful for ${firebaseUser.uid}; created = $created")
                    }
                )
            }
        }
    }
}
