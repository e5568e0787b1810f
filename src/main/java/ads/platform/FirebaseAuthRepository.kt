package ads.platform

import app.transit.domain.UserIdStream
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import mj.w_2
import mj.x_2

/**
 * Firebase Authentication implementation of interface [UserIdStream]
 */
internal class FirebaseAuthRepository : UserIdStream {

    private companion object {
        private const val NONE = "none"
    }

    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    override fun getCurrentUid(): String {
        // Throws if no user is signed in, so callers must ensure a signed-in user first.
        return auth.currentUser!!
            .uid
    }

    override fun observeUid(): w_2<String> {
        return w_2
            .g(this::fetchIdToken)
            .z(kk.a_2.b())
            .t(oj.a_2.a())
    }

    private fun fetchIdToken(emitter: x_2<String>) {
        val user: FirebaseUser? = auth.currentUser
        if (user != null) {
            // Passing true forces a fresh token from the server rather than returning the cached
            // one.
            user.getIdToken(true).addOnCompleteListener { task ->
                onTokenTaskComplete(emitter, task)
            }
        } else {
            // No signed-in user is reported as an error, not as an empty value.
            emitter.onError(IllegalStateException("Firebase User is null"))
        }
    }

    private fun onTokenTaskComplete(
        emitter: x_2<String>,
        task: Task<GetTokenResult>
    ) {
        when {
            task.isSuccessful -> emitter.onSuccess(task.result?.token as String)
            else -> emitter.onError(IllegalStateException("getIdToken error ${task.exception}"))
        }
    }


}
