package app.main

import android.content.Intent
import androidx.navigation.NavHostController
import androidx.core.util.Consumer

/**
 * Passes each new intent to the nav controller, ignoring any failure.
 */
class NavIntentConsumer(
    val navController: NavHostController,
) : Consumer<Intent> {
    override fun accept(intent: Intent) {
        // Every exception from the nav controller is discarded, so a bad intent is dropped.
        runCatching { navController.handleDeepLink(intent) }
    }
}
