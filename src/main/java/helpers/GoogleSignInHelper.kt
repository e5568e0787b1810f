package helpers

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.alrofen.transit.shared.lib.ui.SignInActivity
import com.alrofen.transit.shared.mvp.domain.entities.auth.GoogleUserAccountInfo

/**
 * The screen side of the Google sign-in: shows the signing-in state while the account picker
 * ([SignInActivity]) is open and reads the picked account from its result.
 */
class GoogleSignInHelper {
    private var activity: AppCompatActivity? = null
    private var showLoginAction: () -> Unit = {}
    private var hideLoginAction: () -> Unit = {}

    fun setupLoginFlow(activity: AppCompatActivity, showLoginAction: () -> Unit, hideLoginAction: () -> Unit) {
        this.activity = activity
        this.showLoginAction = showLoginAction
        this.hideLoginAction = hideLoginAction
    }

    fun isGoogleSignInRequest(requestCode: Int): Boolean = requestCode == REQUEST_SIGN_IN

    fun activityResult(
        resultCode: Int,
        data: Intent?,
        googleSignInSuccessAction: (GoogleUserAccountInfo) -> Unit,
        googleSignInFailureAction: () -> Unit
    ) {
        hideLoginAction()
        val email = data?.getStringExtra("email")
        val idToken = data?.getStringExtra("idToken")
        if (resultCode == Activity.RESULT_OK && email != null && idToken != null) {
            googleSignInSuccessAction(GoogleUserAccountInfo(email, idToken, data.getStringExtra("photoUrl"), data.getStringExtra("displayName")))
        } else {
            googleSignInFailureAction()
        }
    }

    fun onSignInRequested() {
        val activity = activity ?: return
        showLoginAction()
        activity.startActivityForResult(Intent(activity, SignInActivity::class.java), REQUEST_SIGN_IN)
    }

    fun onRefreshRequested() = onSignInRequested()
    fun onSettingsRequested() = onSignInRequested()
    fun onDismissRequested() = hideLoginAction()
    fun onSignOutRequested() = hideLoginAction()

    private companion object {
        const val REQUEST_SIGN_IN = 9001
    }
}
