// Stand-in for firebase-auth FirebaseUser (not served here): the local anonymous user.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Always anonymous with no email; unlike Firebase, ID tokens are random UUIDs, and linking or
 * reauthenticating with a credential always fails.
 */
class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String) {

    @Volatile
    var displayName: String? = null
        private set

    @Volatile
    var photoUrl: Uri? = null
        private set

    val email: String? get() = null

    val isAnonymous: Boolean get() = true
    val isEmailVerified: Boolean get() = false

    private var token = UUID.randomUUID().toString()

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        if (forceRefresh) token = UUID.randomUUID().toString()
        return Tasks.forResult(GetTokenResult(token))
    }

    fun updateProfile(request: UserProfileChangeRequest): Task<Void> {
        if (request.displayNameSet) displayName = request.displayName
        if (request.photoUriSet) photoUrl = request.photoUri
        return Tasks.forResult(null)
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(auth.unavailable(credential))

    fun reauthenticate(credential: AuthCredential): Task<Void> =
        Tasks.forException(auth.unavailable(credential))

    /** Removes the user; the auth then has no current user until signInAnonymously. */
    fun delete(): Task<Void> {
        if (auth.currentUser === this) auth.changeUser(null)
        return Tasks.forResult(null)
    }
}
