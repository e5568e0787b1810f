/*
 * Declares the sign-in contract: quick queries on the current user, and a StateFlow that pushes
 * every user change. It also has suspend calls for anonymous and Google sign-in, reauthentication,
 * ID tokens, sign-out and account deletion. Outcomes come back as Result values: the error side is
 * a String, except deletion, which uses DeleteUserError. One signInWithGoogle overload takes
 * GoogleUserAccountInfo that the caller already has.
 */
package app.transit.domain

import com.alrofen.transit.shared.mvp.domain.entities.User
import com.alrofen.transit.shared.mvp.domain.entities.auth.DeleteUserError
import com.alrofen.transit.shared.mvp.domain.entities.auth.GoogleUserAccountInfo
import result.Result

interface AuthRepository {
    fun getCurrentUser(): User?
    fun getUid2(): String
    fun isAnonymous(): Boolean
    fun isSignedIn(): Boolean

    fun observeUser(): kotlinx.coroutines.flow.StateFlow<User?>
    suspend fun signInAnonymously(): Result<User, String>

    suspend fun signInWithGoogle(): Result<User, String>
    suspend fun signInWithGoogle(googleUserAccountInfo: GoogleUserAccountInfo): Result<User, String>

    suspend fun deleteAccount(): Result<Unit, DeleteUserError>

    suspend fun reAuthenticateUser(): Result<GoogleUserAccountInfo, String>
    suspend fun getIdToken(): Result<String, String>

    /** Signs the user out; the app goes on as a new anonymous user. */
    suspend fun signOut(): Result<User, String>

    fun getUid(): String?
    fun isEmailVerified(): Boolean

    /**
     * Tells a finished sign-in, which holds the User, apart from an existing-user collision, which
     * holds the GoogleUserAccountInfo involved.
     */
    sealed class AuthResult2 {
        data class AuthSuccess(val user: User) : AuthResult2()

        data class ExistingUserCollisionError(
            val googleUserAccountInfo: GoogleUserAccountInfo
        ) : AuthResult2()
    }
}
