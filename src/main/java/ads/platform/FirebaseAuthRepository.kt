/*
 * Exposes the signed-in Firebase user's uid and a one-shot stream of that user's ID token.
 * observeIdToken wraps fetchIdToken in a Single that subscribes on the IO scheduler and delivers
 * on the Android main thread. fetchIdToken starts the token request, and onTokenTaskComplete turns
 * the finished task into the Single's success or error.
 */
package ads.platform

import app.transit.domain.UserIdStream
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Firebase Authentication implementation of interface [UserIdStream]
 */
internal class FirebaseAuthRepository : UserIdStream {

    private companion object {
        private const val NONE = "none"
    }

    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    override val currentUid: String?
        get() {
        // Returns null if no user is signed in.
        return auth.currentUser
            ?.uid
        }

    override fun observeIdToken(): Single<String?> {
        return Single
            .create(this::fetchIdToken)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    private fun fetchIdToken(emitter: SingleEmitter<String?>) {
        val user: FirebaseUser? = auth.currentUser
        if (user != null) {
            // Passing true forces a token refresh instead of reusing a cached one. The emitter is
            // completed only from this listener, so the Single stays pending until the task
            // finishes.
            user.getIdToken(true).addOnCompleteListener { task ->
                onTokenTaskComplete(emitter, task)
            }
        } else {
            // Without a signed-in user, no token request is made and subscribers get this error at
            // once.
            emitter.onError(IllegalStateException("Firebase User is null"))
        }
    }

    private fun onTokenTaskComplete(
        emitter: SingleEmitter<String?>,
        task: Task<GetTokenResult>
    ) {
        when {
            task.isSuccessful -> emitter.onSuccess(task.result?.token as String)
            else -> emitter.onError(IllegalStateException("getIdToken error ${task.exception}"))
        }
    }


}
