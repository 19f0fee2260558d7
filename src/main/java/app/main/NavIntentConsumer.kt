package app.main

import android.content.Intent

/**
 * Passes each new intent to the nav controller, ignoring any failure.
 */
class NavIntentConsumer(
    val navController: x5.C_2,
) : F2.a_2<Intent> {
    override fun accept(intent: Intent) {
        // Every exception from the nav controller is discarded, so a bad intent is dropped.
        runCatching { navController.j(intent) }
    }
}
