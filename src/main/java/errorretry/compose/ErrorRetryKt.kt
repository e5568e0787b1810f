/*
 * Draws a full-screen error state: a themed message in the middle of the screen, with a button
 * below it that calls the supplied retry callback.
 */
package errorretry.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.alrofen.transit.shared.R

@Composable
fun ErrorRetry(onRetryPressed: () -> Unit) {
    // The box fills the space it is given, so aligning the column to Center puts the message block
    // in the middle of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.error_retry_message),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.body1,
            )
            // The button uses the same primary color as the message, with onPrimary for its label
            // so the label contrasts with it.
            Button(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = { onRetryPressed() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = MaterialTheme.colors.onPrimary,
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.retry).uppercase(),
                    style = MaterialTheme.typography.button,
                )
            }
        }
    }
}
