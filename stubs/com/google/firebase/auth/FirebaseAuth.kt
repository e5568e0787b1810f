// Stand-in for firebase-auth FirebaseAuth (not served here): one local anonymous user, no Google sign-in.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<AuthStateListener>()

    /** Starts signed in, as an anonymous user kept from an earlier run would be. */
    @Volatile
    var currentUser: FirebaseUser? = FirebaseUser(this, UUID.randomUUID().toString())
        private set

    val uid: String? get() = currentUser?.uid

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun signInAnonymously(): Task<AuthResult> {
        val signedIn = currentUser ?: FirebaseUser(this, UUID.randomUUID().toString()).also { changeUser(it) }
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser? = signedIn
        })
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(unavailable(credential))

    fun signOut() {
        changeUser(null)
    }

    internal fun changeUser(user: FirebaseUser?) {
        currentUser = user
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    internal fun unavailable(credential: AuthCredential): FirebaseAuthException =
        FirebaseAuthException("ERROR_UNAVAILABLE", "Sign-in with ${credential.provider} is unavailable in this build")

    companion object {
        private var shared: Pair<Any?, FirebaseAuth>? = null

        /** One auth per running application, as each app process has its own. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth {
            val app = FirebaseApp.runningApplication()
            return shared?.takeIf { it.first === app }?.second ?: FirebaseAuth().also { shared = app to it }
        }
    }
}
