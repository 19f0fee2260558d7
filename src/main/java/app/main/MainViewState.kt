package app.main

import app.util.events.ScreenEvent
import app.mood2.MoodUtils

/**
 * Each event defaults to MoodUtils(4), and each consume callback defaults to a no-op.
 */
data class MainViewState(
    val checkInNavButtonEvent: ScreenEvent<Unit> = MoodUtils(4),
    val splashScreenEndEvent: ScreenEvent<Unit> = MoodUtils(4),
    val onConsumedSplashScreenEvent: () -> Unit = NoOpAction,
    val checkPopupEvent: ScreenEvent<Unit> = MoodUtils(4),
    val onConsumedNavButtonEvent: () -> Unit = NoOpCallback,
    val onConsumedPopupEvent: () -> Unit = NoOpListener
)
