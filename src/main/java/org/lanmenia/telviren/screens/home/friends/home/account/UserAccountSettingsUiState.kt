/*
 * Bundles what the settings content needs: an event stream, a loading flag the content only reads,
 * and one callback per menu action.
 */
package org.lanmenia.telviren.screens.home.friends.home.account

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

data class UserAccountSettingsUiState(
    val eventsFlow: Flow<UserAccountSettingsViewModel.Event>,
    val isLoading: MutableStateFlow<Boolean>,
    val onNavigateChangeName: () -> Unit,
    val onNavigateChangePicture: () -> Unit,
    val onResetFriendCode: () -> Unit,
    val onBack: () -> Unit,
)
