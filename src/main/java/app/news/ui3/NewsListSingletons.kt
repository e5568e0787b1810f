/*
 * Holds a composable that draws the news icon with a localized content description.
 */
package app.news.ui3

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.alrofen.transit.shared.R.drawable
import com.torravel.submodulenews.R.string

object NewsListSingletons {
  /**
   * Exposes lambda1 to Java as a plain static field on the object.
   */
  @JvmField
  var lambda1: @Composable () -> Unit = { Icon(painterResource(drawable.ic_news), stringResource(string.news_icon_description)) }
}
