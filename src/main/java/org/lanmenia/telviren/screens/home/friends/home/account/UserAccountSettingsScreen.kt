/*
 * Renders the account settings menu and reacts to the ViewModel's one-shot events.
 * `UserAccountSettingsContent` reads everything from a `UserAccountSettingsUiState`: the loading
 * flag, the event stream, and one callback per button. It collects events only while the lifecycle
 * is at least STARTED and shows a toast when the friend code changes. `UserAccountSettingsScreen`
 * gets the ViewModel from Hilt, passes its `uiState` to the content, and hands the ViewModel with
 * the `NavController` to `handleNavigation`.
 */
package org.lanmenia.telviren.screens.home.friends.home.account

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import app.ui.dialog.DialogButton
import app.ui.dialog.MessageList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import androidx.navigation.NavController

@Composable
fun UserAccountSettingsContent(uiState: UserAccountSettingsUiState) {
    // While this is true, `enabled = !isLoading` disables every button, including Cancel, so a
    // second reset cannot be started mid-request.
    val isLoading by uiState.isLoading.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // `flowWithLifecycle` defaults to STARTED, so events are not collected while the screen is in
    // the background. `remember` keeps the wrapped flow across recompositions and rebuilds it only
    // when the source flow or owner changes.
    val eventFlow = remember(uiState.eventsFlow, lifecycleOwner) {
        uiState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // The `Unit` key starts this collection once when the composable enters composition. It is
    // cancelled when the composable leaves.
    LaunchedEffect(Unit) {
        eventFlow.onEach {
            when (it) {
                UserAccountSettingsViewModel.Event.OnFriendCodeChanged -> {
                    // This branch is the only case in `Event`, so the `when` stays exhaustive
                    // until another subclass is added.
                    Toast.makeText(context, R.string.friend_code_changed, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }.launchIn(this)
    }
    // The first three buttons call straight into ViewModel callbacks. The bottom Cancel button
    // maps to `onBack`, which pops the back stack.
    MessageList(
        modifier = Modifier,
        items = listOf(
            DialogButton.Button(
                displayedText = stringResource(R.string.change_name),
                onClick = uiState.onNavigateChangeName
            ),
            DialogButton.Button(
                displayedText = stringResource(R.string.change_profile_picture),
                onClick = uiState.onNavigateChangePicture
            ),
            DialogButton.Button(
                displayedText = stringResource(R.string.reset_friend_code),
                onClick = uiState.onResetFriendCode
            ),
            DialogButton.BottomButton(displayedText = stringResource(R.string.cancel), onClick = uiState.onBack),

            ),
        enabled = !isLoading,
    )
}

@Composable
fun UserAccountSettingsScreen(
    navController: NavController,
    model: UserAccountSettingsViewModel = hiltViewModel()
) {
    UserAccountSettingsContent(model.uiState)
    // The ViewModel implements `NavigationHost`, so its navigation requests reach the
    // `NavController` through this call.
    handleNavigation(model, navController)

}
