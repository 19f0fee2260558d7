/*
 * Handles a chosen photo Uri by logging the add-photo analytics event and then replacing the view
 * model's background image state with it.
 */
package app.ixmeren

import android.net.Uri
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class AddPhotoUriFunction(private val receiver: IxmeRenViewModel) : (Uri) -> Unit {
    override fun invoke(p1: Uri) {
        receiver.log.logEvent(AnalyticsEvent.CHECK_IN_ADD_PHOTO, null)
        receiver.backgroundImageState.update { p1 }
    }
}
