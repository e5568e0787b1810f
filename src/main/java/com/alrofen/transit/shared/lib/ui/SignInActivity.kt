/*
 * Runs a single Google sign-in round trip and then closes. `onCreate` makes the window ignore
 * touches and starts the Google sign-in intent. `onActivityResult` either builds a
 * `GoogleUserAccountInfo` and delivers it to the Koin-provided `AuthRepository`, or logs the
 * failure and cancels sign-in, and then finishes. `signInHandled` makes sure only one result
 * reaches the authenticator.
 */
package com.alrofen.transit.shared.lib.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import ads.platform.FirebaseAuthenticator
import com.alrofen.transit.shared.mvp.domain.entities.auth.GoogleUserAccountInfo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import logging.Log2
import org.koin.android.ext.android.get
import app.transit.domain.AuthRepository

class SignInActivity:AppCompatActivity() {

    companion object {
        /**
         * Request code that ties the launch in `startSignIn` to the check in `onActivityResult`.
         */
        private const val REQUEST_LOGIN = 3345
    }

    /**
     * Set by the first matching result. Any later result with the same code is passed to `super`
     * instead of the authenticator.
     */
    private var signInHandled = false

    /**
     * Resolved from Koin on first use. Every use casts it to `FirebaseAuthenticator`, so the bound
     * `AuthRepository` must be that type or a `ClassCastException` follows.
     */
    private val authenticator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AuthRepository>()
    }

    private fun startSignIn() {
        // The web client id is looked up by resource name at runtime. If no
        // `default_web_client_id` string exists, `getIdentifier` returns 0 and `getString` throws
        // `Resources.NotFoundException`.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(resources.getIdentifier("default_web_client_id", "string", this.packageName)))
            .build()
        val googleSignInClient = GoogleSignIn.getClient(this, gso)
        startActivityForResult(googleSignInClient.signInIntent, REQUEST_LOGIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_LOGIN && !signInHandled) {
            signInHandled = true
            if (resultCode == Activity.RESULT_OK) {
                GoogleSignIn.getSignedInAccountFromIntent(data).run {
                    if (isSuccessful) {
                        // The account, its email and its id token are asserted non-null, so any of
                        // them being missing throws `NullPointerException` before delivery.
                        result!!.let { googleAccount ->
                            val gai = GoogleUserAccountInfo(googleAccount.email!!,
                                googleAccount.idToken!!, googleAccount.photoUrl?.toString(),
                                googleAccount.displayName)
                            Log2.instance.info("successful Google sign in $gai")
                            (authenticator as FirebaseAuthenticator).deliverSelectedAccount(gai)
                        }
                    } else {
                        Log2.instance.error("failed Google sign in ${exception?.localizedMessage}", exception)
                        (authenticator as FirebaseAuthenticator).cancelSignIn()
                    }
                }
            } else {
                // On a non-OK result, `getResult` is called only to get the `ApiException` and its
                // status code for the log. `cancelSignIn` runs after this whether or not that call
                // throws.
                try {
                    GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
                        ApiException::class.java)
                } catch (ex:ApiException) {
                    val status = ex.status
                    // Turns the known sign-in status codes into readable names for the error log.
                    val message = when (ex.statusCode) {
                        GoogleSignInStatusCodes.SIGN_IN_FAILED -> {
                            "SIGN_IN_FAILED"
                        }
                        GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                            "SIGN_IN_CANCELLED"
                        }
                        GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS -> {
                            "SIGN_IN_CURRENTLY_IN_PROGRESS"
                        }
                        else -> {
                            "Unknown error"
                        }
                    }
                    Log2.instance.error("failed Google sign in with Status Code and Message: "
                            + "${status.statusCode} $message", ex)
                }
                (authenticator as FirebaseAuthenticator).cancelSignIn()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        // Runs for every result, including request codes this activity did not start, so any
        // returned result closes it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // this activity only hosts the Google sign-in flow and takes no touch input
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        startSignIn()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log2.instance.info("Sign In Activity Destroyed")
    }
}
