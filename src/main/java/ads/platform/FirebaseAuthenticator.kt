/*
 * Implements AuthRepository on top of Firebase Auth. It keeps an anonymous session as the fallback
 * state and upgrades it to a Google account by linking credentials. When that Google account
 * already belongs to another Firebase user, it deletes the anonymous account and signs in as the
 * existing user instead. Account picking launches SignInActivity and suspends until cancelSignIn
 * or deliverSelectedAccount resumes it through the stored listener. An auth state listener
 * registered at construction pushes the current user into a StateFlow, while the other queries
 * read auth.currentUser directly.
 */
package ads.platform

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alrofen.transit.shared.lib.ui.SignInActivity
import com.alrofen.transit.shared.mvp.domain.entities.User
import com.alrofen.transit.shared.mvp.domain.entities.auth.DeleteUserError
import com.alrofen.transit.shared.mvp.domain.entities.auth.GoogleUserAccountInfo
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import app.transit.domain.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Log2
import mapper.UserMapper
import result.Failure
import result.Result
import result.Success
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FirebaseAuthenticator(
    private val context: Context,
    private val firestore: FirebaseFirestore,
) : AuthRepository {

    /**
     * Same default instance that the init block registers its listener on, since
     * FirebaseAuth.getInstance returns the default app's singleton.
     */
    private val auth = FirebaseAuth.getInstance()
    /**
     * Starts as null, so observers see null until the auth state listener first fires.
     */
    private val _userState = MutableStateFlow<User?>(null)
    /**
     * Holds the callback for the most recent pending account selection; each
     * requestGoogleAccountSelection call replaces it.
     */
    private var listener: AccountSelectionListener? = null

    init {
        // Firebase calls this on registration and on every sign-in or sign-out, so _userState
        // follows auth.currentUser without the other methods touching it.
        FirebaseAuth.getInstance().addAuthStateListener {
            updateUserState(it)
        }
    }

    override suspend fun signOut(): Result<User, String> {
        // Signing out is immediately followed by a new anonymous session, so the returned user is
        // the fresh anonymous one rather than null.
        auth.signOut()
        return signInAnonymously()
    }

    override fun observeUser(): StateFlow<User?> {
        return _userState
    }

    override suspend fun signInAnonymously(): Result<User, String> {
        return try {
            val authResult = auth.signInAnonymously().await()
            val user = UserMapper.mapFrom(authResult.user!!)
            Success(user)
        } catch (error: FirebaseAuthException) {
            Failure(error.localizedMessage ?: "getAnonymousSignInResult failed")
        }
    }

    override suspend fun getIdToken(): Result<String, String> =
        withContext(Dispatchers.IO) {
            auth.currentUser?.let { user ->
                runCatching {
                    user.let {
                        Tasks.await(it.getIdToken(false))!!.token!!
                    }
                }
                    .fold(
                        onSuccess = {
                            Success(it)
                        },
                        onFailure = {
                            Failure(it.localizedMessage.toString())
                        },
                    )
            } ?: Failure("User Is Not Signed In")
    }

    override suspend fun signInWithGoogle(): Result<User, String> {
        // Two steps: pick an account through the activity, then run the same linking flow as the
        // overload that takes a chosen account.
        return when (val googleAccountInfo = requestGoogleAccountSelection()) {
            is Success -> signInWithGoogle(googleAccountInfo.value)

            is Failure -> Failure(googleAccountInfo.error)
        }
    }

    /** The same with an account the caller has already picked. */
    override suspend fun signInWithGoogle(googleUserAccountInfo: GoogleUserAccountInfo): Result<User, String> {
        // Linking is tried first so the anonymous uid is kept; only a collision switches to
        // signing in as the existing user.
        return when (val result = getLinkingAnonymousUserWithGoogleAccountInfoResult(googleUserAccountInfo)) {
            is Success -> {
                when (val authResult = result.value) {
                    is AuthRepository.AuthResult2.AuthSuccess -> Success(authResult.user)
                    is AuthRepository.AuthResult2.ExistingUserCollisionError -> {
                        when (val signInResult =
                            getSignInExistingUserWithGoogleUserAccountResult(authResult.googleUserAccountInfo)) {
                            is Success -> Success(signInResult.value)
                            is Failure -> Failure(signInResult.error)
                        }
                    }
                }
            }

            is Failure -> Failure(result.error)
        }
    }

    private suspend fun getLinkingAnonymousUserWithGoogleAccountInfoResult(
        googleUserAccountInfo: GoogleUserAccountInfo,
    ): Result<AuthRepository.AuthResult2, String> {
        val credential =
            GoogleAuthProvider.getCredential(googleUserAccountInfo.idToken, null)
        val firebaseUser =
            auth.currentUser
                ?: return Failure("User is null")
        return try {
            firebaseUser.linkWithCredential(credential).await()
            updateProfileWithDisplayNameAndPhotoUrl(googleUserAccountInfo)
            // Current user is read again after the profile update so the mapped User carries the
            // Google name and photo.
            val user = UserMapper.mapFrom(auth.currentUser!!)
            Success(AuthRepository.AuthResult2.AuthSuccess(user))
        } catch (error: FirebaseException) {
            when (error) {
                is FirebaseAuthUserCollisionException -> {
                    Log2.e2("This user Google account is already used by an user")
                    Success(AuthRepository.AuthResult2.ExistingUserCollisionError(googleUserAccountInfo))
                }

                else -> Failure(error.localizedMessage)
            }
        }
    }


    private suspend fun getSignInExistingUserWithGoogleUserAccountResult(
        googleUserAccountInfo: GoogleUserAccountInfo,
    ): Result<User, String> {
        // The anonymous account is deleted before the credential sign-in replaces the current
        // user, since afterwards it could no longer be reached through currentUser.
        val deleteOldAnonymousAccountResult =
            deleteAccount()
        when (deleteOldAnonymousAccountResult) {
            is Success -> {
                // Old anonymous account removed, go on with the sign-in
            }

            is Failure ->
                return Failure(
                    deleteOldAnonymousAccountResult.error.message ?: "",
                )
        }
        return try {
            val credential = GoogleAuthProvider.getCredential(googleUserAccountInfo.idToken, null)
            val authResult = auth.signInWithCredential(credential).await()
            val firebaseUser = authResult.user ?: return Failure("firebase user is null")
            updateProfileWithDisplayNameAndPhotoUrl(googleUserAccountInfo)
            // Falls back to the user from the sign-in result if currentUser is momentarily null.
            val user = UserMapper.mapFrom(auth.currentUser ?: firebaseUser)
            Success(user)
        } catch (error: FirebaseException) {
            Failure(error.localizedMessage)
        }
    }


    override fun isSignedIn(): Boolean = auth.currentUser != null

    override suspend fun reAuthenticateUser(): Result<GoogleUserAccountInfo, String> {
        // Checked before launching the picker, so a signed-out caller gets a Failure without any
        // UI.
        val firebaseUser =
            auth.currentUser
                ?: return Failure("User Is Not Signed In")
        return when (val googleAccountInfo = requestGoogleAccountSelection()) {
            is Success -> {
                val credentials =
                    GoogleAuthProvider.getCredential(googleAccountInfo.value.idToken, null)
                runCatching {
                    // On success the chosen account info is returned so the caller can reuse its
                    // token.
                    firebaseUser.reauthenticate(credentials).await()
                }.fold(
                    onSuccess = {
                        Success(googleAccountInfo.value)
                    },
                    onFailure = {
                        Failure(it.localizedMessage ?: "reAuthenticateUser failed")
                    },
                )
            }

            is Failure -> Failure(googleAccountInfo.error)
        }
    }

    // No signed-in user counts as anonymous
    override fun isAnonymous(): Boolean = auth.currentUser?.isAnonymous ?: true

    override suspend fun deleteAccount(): Result<Unit, DeleteUserError> =
        withContext(Dispatchers.IO) {
            // No current user means nothing to delete, which counts as success; this also lets the
            // Google sign-in path continue.
            val currentUser =
                auth.currentUser
                // If current user is null, deletion is successful
                    ?: return@withContext Success(Unit)

            // A non-anonymous user whose email is "none" is not deleted
            if (!currentUser.isAnonymous && currentUser.email == "none") {
                return@withContext Success(Unit)
            }

            try {
                currentUser.delete().await()
                Success(Unit)
            } catch (error: FirebaseAuthRecentLoginRequiredException) {
                Failure(DeleteUserError.LoginRequired(error.localizedMessage))
            } catch (error: FirebaseAuthInvalidUserException) {
                Failure(
                    DeleteUserError.InvalidUser(error.localizedMessage),
                )
            } catch (error: FirebaseException) {
                Failure(DeleteUserError.DeleteGenericError(error.localizedMessage))
            }
        }

    /**
     * Bridges the activity's result back to the suspended account request.
     */
    interface AccountSelectionListener {
        fun onCancelled()

        fun onAccountSelected(gmailUserInfo: GoogleUserAccountInfo)
    }

    private fun updateUserState(firebaseAuth: FirebaseAuth) {
        val firebaseUser = firebaseAuth.currentUser
        // A signed-out state maps to null.
        _userState.value = firebaseUser?.let { UserMapper.mapFrom(it) }
    }

    /**
     * Does nothing when listener is null, that is, before any account request has been made.
     */
    fun cancelSignIn() {
        listener?.onCancelled()
    }

    fun deliverSelectedAccount(gmailUserInfo: GoogleUserAccountInfo) {
        listener?.onAccountSelected(gmailUserInfo)
    }

    override fun getCurrentUser(): User? = auth.currentUser?.let { UserMapper.mapFrom(it) }

    /**
     * Precondition: a user must be signed in, otherwise the non-null assertion throws.
     */
    override fun getUid2(): String = auth.currentUser!!.uid

    override fun getUid(): String? = auth.currentUser?.uid

    /**
     * Reports false when nobody is signed in.
     */
    override fun isEmailVerified(): Boolean = auth.currentUser?.isEmailVerified ?: false

    private suspend fun requestGoogleAccountSelection(): Result<GoogleUserAccountInfo, String> =
        suspendCoroutine { cont ->
            val intent = Intent(context, SignInActivity::class.java)
            // Needed because context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

            // Assigned synchronously right after the launch, while startActivity only queues the
            // activity, so the callback is in place before the activity can respond.
            listener =
                object : AccountSelectionListener {
                    override fun onCancelled() {
                        cont.resume(Failure("No Account Selected"))
                    }

                    override fun onAccountSelected(gmailUserInfo: GoogleUserAccountInfo) {
                        cont.resume(Success(gmailUserInfo))
                    }
                }
        }

    private suspend fun updateProfileWithDisplayNameAndPhotoUrl(googleUserAccountInfo: GoogleUserAccountInfo) {
        val builder = UserProfileChangeRequest.Builder()
        // Photo is set only when the account has one; the display name is always set, even when
        // null.
        googleUserAccountInfo.photoUrl?.let {
            builder.setPhotoUri(Uri.parse(it))
        }
        builder.setDisplayName(googleUserAccountInfo.displayName)
        try {
            // Applies to whichever user is current after linking or sign-in; failures are only
            // logged, so the surrounding sign-in still succeeds.
            auth.currentUser?.updateProfile(builder.build())?.await()
        } catch (error: FirebaseException) {
            Log2.w(
                "updateProfileWithDisplayNameAndPhotoUrl",
                error,
            )
        }
    }

    companion object
}
