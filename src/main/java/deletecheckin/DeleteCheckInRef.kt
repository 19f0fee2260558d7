/*
 * Deletes one check-in as a no-argument callback bound to a view model. Inside a coroutine on the
 * view model's scope, it reads the check-in and keeps its photo URI only when the image file
 * exists. It then deletes the record. On success it removes the photo, rewrites the stored
 * check-in info from current health data, logs an analytics event and pops back to the check-in
 * route.
 */
package deletecheckin

import android.net.Uri
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.checkin.CheckInRoute.Companion.CHECK_IN_ROUTE
import app.util.CacheMode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.screens.home.checkin.deletecheckin.DeleteCheckInViewModel
import org.lanmenia.telviren.util.ComposeFileProvider.ImageFileUtils as ComposeFileProvider

class DeleteCheckInRef(private val viewModel: DeleteCheckInViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(viewModel.uiContext) {
            var uri: Uri? = null
            val checkIn =
                viewModel.checkInRepository.getCheckIn(viewModel.checkInId)
            // The photo URI is captured before the record is deleted; uri stays null when no
            // check-in is found or its image is missing, which skips photo deletion below.
            if (checkIn != null && checkIn.checkImageExists(viewModel.application)) {
                val uri2 = Uri.parse(checkIn.checkIn.photoUri)
                uri = uri2
            }
            val deleteCheckIn: Boolean = viewModel.checkInRepository.deleteCheckIn(viewModel.checkInId)
            // When the delete reports false, it still navigates back to the check-in route but
            // leaves the photo, stored info and analytics untouched.
            if (!deleteCheckIn) {
                viewModel.popBackStack(CHECK_IN_ROUTE.route, false)
                return@launch
            } else {
                uri?.let {
                    // Report failures to delete the check-in's photo
                    ComposeFileProvider.deleteImage(
                        it,
                        viewModel.application,
                        CacheMode.INTERNAL
                    ) { e ->
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("screen", "deleteCheckIn")
                        crashlytics.setCustomKey("uri", it.toString())
                        crashlytics.recordException(e)
                    }
                }
                viewModel.dataStoreManager.setCheckInInfo(
                    CheckInInfo(
                        viewModel.checkInRepository.getHealthData(),
                        false
                    )
                )
                viewModel.log.logEvent(AnalyticsEvent.CHECK_IN_DELETED, null)
                viewModel.popBackStack(CHECK_IN_ROUTE.route, false)
            }
        }
    }
}
