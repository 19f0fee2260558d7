package org.lanmenia.telviren.screens.home.checkin.share

import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.screens.main.MainViewModel

// What the share-check-in screen reads from the main view model and the sharing preferences.

/** Hides the bottom navigation bar (the share screen covers the whole window). */
internal fun MainViewModel.hideNavBar() = uiState.hideBottomBar(true)

/** The visibility the card row starts on: the last share mode chosen. */
internal val SharingPreferences.visibility: ShareCheckInMode get() = lastShareMode

/** Whether friends are asked to check in too when a check-in is shared with them. */
internal val SharingPreferences.sharePrompt: Boolean get() = alwaysAskToShare
