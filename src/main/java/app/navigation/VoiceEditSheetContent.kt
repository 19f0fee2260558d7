package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.journal.JournalScreen
import org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.VoiceEditSheet
import androidx.compose.animation.AnimatedContentScope

/** Kind 0 is the voice edit bottom sheet, any other kind is screen content. */
internal class VoiceEditSheetContent(private val navController: NavController, private val kind: Int) :
    (Any, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: Any, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 casts navController to NavHostController and throws ClassCastException
            // otherwise; the other branch casts scope to AnimatedContentScope instead.
            0 -> VoiceEditSheet(navController as NavHostController, null, composer, 8)
            else -> JournalScreen(navController, scope as AnimatedContentScope, null, composer, 72)
        }
    }
}
