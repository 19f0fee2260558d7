package app.main

import app.bottomsheet.ToolsMenu

/**
 * Each event flag defaults to false (nothing pending), and each consume callback defaults to a no-op.
 */
data class MainViewState(
    val navButtonEvent: Boolean = false,
    val splashScreenEndEvent: Boolean = false,
    val onConsumedSplashScreenEvent: () -> Unit = NoOpAction,
    val popupEvent: Boolean = false,
    val onConsumedNavButtonEvent: () -> Unit = NoOpCallback,
    val onConsumedPopupEvent: () -> Unit = NoOpListener,
    // The tab last chosen in the bottom bar, and how often a tab was chosen again while already
    // shown (the check-in feed scrolls back to the top on each).
    val selectedTab: ToolsMenu.Tool? = null,
    val tabReselectCount: Int = 0
)
