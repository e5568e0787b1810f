/*
 * Holds one activity and two callbacks set by setupLoginFlow. onSignInRequested shows the
 * signing-in state and starts Google's sign-in intent. The host must route its activity result
 * through isGoogleSignInRequest to activityResult, which reports either the account or a failure.
 */
package helpers

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.alrofen.transit.shared.mvp.domain.entities.auth.GoogleUserAccountInfo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * The screen side of the Google sign-in: shows the signing-in state while Google's account picker is
 * open and reads the picked account from its result.
 */
class GoogleSignInHelper {
    /**
     * Null until setupLoginFlow runs; sign-in requests before that do nothing.
     */
    private var activity: AppCompatActivity? = null
    private var showLoginAction: () -> Unit = {}
    private var hideLoginAction: () -> Unit = {}

    fun setupLoginFlow(activity: AppCompatActivity, showLoginAction: () -> Unit, hideLoginAction: () -> Unit) {
        this.activity = activity
        this.showLoginAction = showLoginAction
        this.hideLoginAction = hideLoginAction
    }

    fun isGoogleSignInRequest(requestCode: Int): Boolean = requestCode == REQUEST_SIGN_IN

    /** The signing-in state stays on until the presenter has linked the account (hideSignInProgress). */
    fun activityResult(
        resultCode: Int,
        data: Intent?,
        googleSignInSuccessAction: (GoogleUserAccountInfo) -> Unit,
        googleSignInFailureAction: () -> Unit
    ) {
        // An unsuccessful task gives no account, which counts as a failure.
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).takeIf { it.isSuccessful }?.result
        val email = account?.email
        val idToken = account?.idToken
        // Success needs RESULT_OK and both email and ID token; photo and display name may be null.
        if (resultCode == Activity.RESULT_OK && email != null && idToken != null) {
            googleSignInSuccessAction(GoogleUserAccountInfo(email, idToken, account.photoUrl?.toString(), account.displayName))
        } else {
            googleSignInFailureAction()
        }
    }

    fun onSignInRequested() {
        val activity = activity ?: return
        showLoginAction()
        // The web client id is looked up by resource name at runtime, and an ID token is requested
        // for that client.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(activity.getString(activity.resources.getIdentifier("default_web_client_id", "string", activity.packageName)))
            .build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, REQUEST_SIGN_IN)
    }

    /**
     * Refresh and settings restart sign-in; dismiss and sign-out only hide the signing-in state.
     */
    fun onRefreshRequested() = onSignInRequested()
    fun onSettingsRequested() = onSignInRequested()
    fun onDismissRequested() = hideLoginAction()
    fun onSignOutRequested() = hideLoginAction()

    private companion object {
        // The request code that isGoogleSignInRequest matches.
        const val REQUEST_SIGN_IN = 9001
    }
}
