package org.lanmenia.telviren.screens.biometricauth

/** What the app-lock screen does once the user is let in: go on to home. */
fun interface NavigateHomeAction {
    operator fun invoke()
}
