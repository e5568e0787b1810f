/*
 * Starts Google sign-in through AuthRepository and plays the sign-in screen's part by hand. The
 * request that screen makes is answered with RESULT_CANCELED and no data. The call must then end
 * in a Failure, the screen must be finishing, and the anonymous user's id must stay unchanged.
 */
package com.cyrivo.free.madrid.app.ui.main

import android.app.Activity
import app.transit.domain.AuthRepository
import com.alrofen.transit.shared.lib.ui.SignInActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Failure
import testing.settle

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun googleSignInWithoutTheSignInServiceEndsUnavailableAndKeepsTheAnonymousUser() {
        val auth = get<AuthRepository>(AuthRepository::class.java)
        val uid = auth.getUid2()
        // Dispatchers.Unconfined runs the call on this thread until its first suspension, so it
        // can start the sign-in screen without a separate thread.
        val signIn = CoroutineScope(Dispatchers.Unconfined).async { auth.signInWithGoogle() }

        val app = shadowOf(RuntimeEnvironment.getApplication())
        settle { app.peekNextStartedActivity()?.component?.className == SignInActivity::class.java.name }
        val screen = Robolectric.buildActivity(SignInActivity::class.java, app.nextStartedActivity).setup().get()
        // The sign-in service answers that no account was picked: there is none on this machine.
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null)

        settle { signIn.isCompleted }
        assertTrue(signIn.getCompleted() is Failure)
        assertTrue(screen.isFinishing)
        assertEquals(uid, auth.getUid2())
    }
}
