package app.news.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torravel.submodulenews.R.string

object NewsDeepLinkSingletons {
  /**
   * Shown while the link resolves. This screen draws lambda4, which never calls back here.
   */
  @JvmField
  var defaultContent: @Composable () -> Unit = { NewsDeepLinkScreen() }

  /**
   * Loading layout: a full-size box holding a centered row with an indicator and a label.
   */
  @JvmField
  var lambda4: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize()) {
      Row(Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
        // The indicator and the label take the same theme colour, so they always match.
        CircularProgressIndicator(color = MaterialTheme.colors.primary)
        // The label comes from the loading_news resource, so it follows the device language.
        Text(stringResource(string.loading_news), Modifier.padding(start = 16.dp),
            color = MaterialTheme.colors.primary, style = MaterialTheme.typography.body1)
      }
    }
  }
}
