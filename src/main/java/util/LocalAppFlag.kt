package util

import androidx.compose.runtime.compositionLocalOf

/** The app flag MainActivity provides to every screen (MainViewModel.appState.appFlag); false until set. */
val LocalAppFlag = compositionLocalOf { false }
