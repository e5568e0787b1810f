// Stand-in for androidx.compose.material SnackbarHostState / SnackbarHost (M2, not served here), built on foundation.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

enum class SnackbarDuration { Short, Long, Indefinite }

enum class SnackbarResult { Dismissed, ActionPerformed }

/** The snackbar currently shown; answering it resumes the showSnackbar call that queued it. */
@Stable
interface SnackbarData {
    val message: String
    val actionLabel: String?
    val duration: SnackbarDuration
    fun performAction()
    fun dismiss()
}

/** Shows one snackbar at a time; further calls wait their turn. */
@Stable
class SnackbarHostState {
    private val mutex = Mutex()

    var currentSnackbarData: SnackbarData? by mutableStateOf(null)
        private set

    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
    ): SnackbarResult = mutex.withLock {
        try {
            suspendCancellableCoroutine { cont ->
                currentSnackbarData = Shown(message, actionLabel, duration, cont)
            }
        } finally {
            currentSnackbarData = null
        }
    }

    private class Shown(
        override val message: String,
        override val actionLabel: String?,
        override val duration: SnackbarDuration,
        private val continuation: CancellableContinuation<SnackbarResult>,
    ) : SnackbarData {
        override fun performAction() {
            if (continuation.isActive) continuation.resume(SnackbarResult.ActionPerformed)
        }

        override fun dismiss() {
            if (continuation.isActive) continuation.resume(SnackbarResult.Dismissed)
        }
    }
}

/** Draws the host state's current snackbar (message plus optional action) and times it out. */
@Composable
fun SnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    val data = hostState.currentSnackbarData ?: return
    // Dismisses after 4s or 10s, and never for Indefinite; unlike Material's SnackbarHost, the
    // timeout is not lengthened for accessibility services and there is no fade or custom snackbar
    // slot.
    LaunchedEffect(data) {
        val millis = when (data.duration) {
            SnackbarDuration.Short -> 4000L
            SnackbarDuration.Long -> 10000L
            SnackbarDuration.Indefinite -> return@LaunchedEffect
        }
        delay(millis)
        data.dismiss()
    }
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        Row(
            modifier = modifier
                .padding(12.dp)
                .fillMaxWidth()
                .background(Color(0xFF323232), RoundedCornerShape(4.dp))
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = data.message, modifier = Modifier.weight(1f), style = MaterialTheme.typography.body2)
            val action = data.actionLabel
            if (action != null) {
                Spacer(Modifier.width(8.dp))
                Text(
                    text = action.uppercase(),
                    modifier = Modifier.clickable { data.performAction() },
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.button,
                )
            }
        }
    }
}
