/*
 * Two identical previews that render ErrorRetry inside MaterialTheme with a retry callback that
 * does nothing.
 */
package errorretry.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun ErrorRetryPreview1() {
    MaterialTheme {
        ErrorRetry(onRetryPressed = { })
    }
}

@Preview(showBackground = true)
@Composable
fun ErrorRetryPreview2() {
    MaterialTheme {
        ErrorRetry(onRetryPressed = { })
    }
}
