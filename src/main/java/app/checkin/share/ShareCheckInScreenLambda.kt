/*
 * Wraps a call to ShareCheckInScreen as a (Composer, Int) function that replays the same
 * navController and model when its composition scope runs again.
 */
package app.checkin.share

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInScreen
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

// Recomposes ShareCheckInScreen with the same arguments when its scope is invalidated.
class ShareCheckInScreenLambda(
    private val navController: NavHostController,
    private val model: ShareCheckInViewModel,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Sets bit 1 on the stored changed flags and passes them through updateChangedFlags before
        // they go to the screen.
        val i = updateChangedFlags(this.changed or 1)
        ShareCheckInScreen(this.navController, this.model, p1, i)
    }
}
