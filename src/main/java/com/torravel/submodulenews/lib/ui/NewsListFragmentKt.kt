/*
 * Renders the news list screen in Jetpack Compose, driven by a NewsListViewModel. NewsListScreen
 * collects three view-model flows as state. The notifications state feeds TopBarContent and the
 * floating button, and the news effect feeds ScreenContent, which shows a spinner, an empty
 * message, a list of NewsItem rows or a retry view. One-shot events become navigation or
 * snackbars. User actions go back to the view model only as callbacks: switch toggles, item taps,
 * retries, the button press and the snackbar action.
 */
package com.torravel.submodulenews.lib.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.torravel.submodulenews.R
import app.news.model.NativeNewsUiItem
import com.alrofen.transit.shared.R as SharedR
import errorretry.compose.ErrorRetry
import event.Event
import app.ui.extensions.coloredShadow
import java.time.format.DateTimeFormatter
import app.news.ui2.NewsEvent
import app.news.ui2.NewsListEffect
import app.news.ui2.NewsListViewModel
import app.news.ui2.NotificationsState

/**
 * Shows one article as a tappable card, with the image and title in a fixed-height row and the
 * date laid over the bottom-right corner; a tap anywhere in the padded box passes the item back
 * through onClick.
 */
@Composable
fun NewsItem(
    item: NativeNewsUiItem,
    onClick: (NativeNewsUiItem) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) }
            .padding(8.dp)
    ) {
        Row(
            modifier = Modifier
                .height(100.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image fills the row's 100 dp height while Coil loads item.imageUrl
            // asynchronously, and the null contentDescription makes accessibility services treat
            // it as decorative.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(item.imageUrl).build()
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight()
            )
            // The title is capped at two lines and ellipsised, so a long headline cannot grow past
            // the fixed row height.
            Text(
                text = item.title,
                modifier = Modifier.padding(8.dp),
                textAlign = TextAlign.Justify,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body1
            )
        }
        // As a direct Box child aligned BottomEnd, the date overlays the row instead of taking its
        // own line; the pattern prints a two-digit day, a two-digit month and a four-digit year
        // joined by hyphens, and format throws if item.date lacks those fields.
        Text(
            text = DateTimeFormatter.ofPattern("dd-MM-yyyy").format(item.date),
            modifier = Modifier.align(Alignment.BottomEnd),
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Lays out the screen first, then turns the current view-model event into a side effect in the
 * when block below.
 */
@Composable
fun NewsListScreen(viewModel: NewsListViewModel) {
    // Remembered so the same host and its snackbar queue survive recomposition; the event branches
    // below show their snackbars through it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Each collectAsState subscribes to a view-model flow, and every new value recomposes the
    // parts of the screen that read it.
    val notificationsState by viewModel.notificationsState.collectAsState()
    val news by viewModel.newsState.collectAsState()
    val newsEvent by viewModel.newsEvent.collectAsState()
    Surface(color = MaterialTheme.colors.secondary) {
        Box {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
            ) {
                TopBarContent(notificationsState) { viewModel.onNotificationsCheckedChanged(it) }
                ScreenContent(news, viewModel::onNewsItemPressed, viewModel::refreshNews)
            }
            // The notifications button appears only in the Disabled state, so Initial shows the
            // switch turned off but no button.
            if (notificationsState == NotificationsState.Disabled) {
                FloatingActionButton(
                    onClick = viewModel::onNotificationsFabPressed,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 16.dp)
                ) {
                    Icon(imageVector = Icons.Default.Notifications, contentDescription = null)
                }
            }
            // Declared last in the Box so snackbars are drawn above both the list and the floating
            // button.
            SnackbarHost(snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
    // When this yields null, the null branch below does nothing.
    val event = newsEvent?.getContentIfNotHandled()
    when (event) {
        is NewsEvent.ShowNewsDetail -> {
            // Starts the detail screen directly from composition, passing only the item's slug.
            NativeNewsDetailActivity.start(LocalContext.current, event.nativeNewsItem.slug)
        }

        NewsEvent.Close -> {
            // The text is resolved here in composition because stringResource is composable and
            // cannot be called inside the LaunchedEffect coroutine.
            val message = stringResource(R.string.news_closed)
            // Keyed on the event, so the snackbar is launched once per event value; if this branch
            // leaves composition, the coroutine and its pending snackbar are cancelled.
            LaunchedEffect(event) {
                snackbarHostState.showSnackbar(message)
            }
        }

        NewsEvent.Refresh -> {
            val message = stringResource(R.string.news_refreshed)
            LaunchedEffect(event) {
                snackbarHostState.showSnackbar(message)
            }
        }

        is NewsEvent.ShowNotificationPermissionNotGranted -> {
            val message = stringResource(SharedR.string.notifications_permission_not_granted)
            val actionLabel = stringResource(SharedR.string.permission_action)
            LaunchedEffect(event) {
                // showSnackbar suspends until the snackbar is dismissed, times out or has its
                // action pressed, and returns which of these happened.
                val result = snackbarHostState.showSnackbar(message, actionLabel, duration = SnackbarDuration.Long)
                // Only an action press reaches the view model; a dismissal or timeout does
                // nothing.
                if (result == SnackbarResult.ActionPerformed) {
                    viewModel.onNotificationPermissionActionPerformed()
                }
            }
        }

        NewsEvent.NoEvent -> {
            val context = LocalContext.current
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }

        null -> {}

        else -> {}
    }
}

/**
 * Picks what fills the area below the top bar from the current news effect, inside a full-size box
 * so the centred children have room to align.
 */
@Composable
fun ScreenContent(
    state: NewsListEffect?,
    onNewsItemPressed: (NativeNewsUiItem) -> Unit,
    onRetryRequested: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        when (state) {
            is NewsListEffect.Success -> {
                // A successful load with no items shows a centred message in the surface colour,
                // set against the secondary background of NewsListScreen.
                if (state.news.isEmpty()) {
                    Text(
                        text = stringResource(R.string.news_empty),
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colors.surface,
                        style = MaterialTheme.typography.body1
                    )
                } else {
                    // LazyColumn composes only the rows on screen, and every row is followed by a
                    // divider, the last one included.
                    LazyColumn {
                        items(state.news) { item ->
                            NewsItem(item, onNewsItemPressed)
                            // A 1 dp black line whose alpha byte is 0x1F, so it stays faint
                            // against the background.
                            Divider(color = Color(0x1F000000), thickness = 1.dp)
                        }
                    }
                }
            }

            is NewsListEffect.Error -> {
                // NewsListScreen binds the retry callback to refreshNews.
                ErrorRetry(onRetryRequested)
            }

            // A null effect, like any state not listed, leaves the box empty.
            null -> {}

            NewsListEffect.Initial -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            else -> {}
        }
    }
}

/**
 * Shows a notifications label and switch at the right end of the top bar, with the switch's look
 * chosen from notificationsState.
 */
@Composable
fun TopBarContent(
    notificationsState: NotificationsState,
    onCheckedStateChanged: (Boolean) -> Unit,
) {
    TopAppBar {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (notificationsState) {
                // Initial is drawn exactly like Disabled, with the switch off.
                NotificationsState.Disabled, NotificationsState.Initial -> {
                    Text(
                        text = stringResource(R.string.notifications),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2
                    )
                    // The checked value is fixed per state, so a toggle only reports the new
                    // value; the switch moves only after the view model changes
                    // notificationsState.
                    Switch(
                        checked = false,
                        onCheckedChange = onCheckedStateChanged,
                    )
                }

                NotificationsState.Enabled -> {
                    Text(
                        text = stringResource(R.string.notifications),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2
                    )
                    // The enabled switch adds a coloured shadow and custom checked colours, and
                    // toggling it reports false to the callback.
                    Switch(
                        checked = true,
                        onCheckedChange = onCheckedStateChanged,
                        modifier = Modifier.coloredShadow(MaterialTheme.colors.primaryVariant, 0.1f),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colors.secondary,
                            checkedTrackColor = MaterialTheme.colors.onSurface
                        )
                    )
                }

                // NoState, like any unlisted state, leaves the bar without a label or switch.
                NotificationsState.NoState -> {}

                else -> {}
            }
        }
    }

}
