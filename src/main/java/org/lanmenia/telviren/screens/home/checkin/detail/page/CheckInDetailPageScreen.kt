/*
 * Builds the check-in detail page by collecting every state flow of the given ui state and passing
 * the values and callbacks to showCheckIn, with the passed preview standing in until the full
 * details arrive. A lifecycle-bound view-effect flow is collected in one long-lived effect, which
 * starts the audio foreground service when asked to. A permission state either forwards to the ui
 * state's handler or launches the system permission request. The quotes dialog is drawn after the
 * check-in content and shares its state with the permission callback.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.page

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import app.camera.allPermissionsGranted
import app.camera.requiredPermissions
import app.checkin.ui.CheckinSummaryData
import app.checkin.ui.showCheckIn
import app.location.CommonLocation
import app.quotes.rememberQuotesDialogState
import app.share.startForegroundServiceSafely
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import moodlist.QuotesScreen
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.util.audio.AudioMediaService

@OptIn(ExperimentalPermissionsApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.CheckInDetailPageScreen(
    uiState: CheckInDetailPageUiState,
    animatedContentScope: AnimatedContentScope,
    preview: CheckInAndDetails,
) {
    // The context is captured here so the effect collector can build the service Intent.
    val context = LocalContext.current
    // Null until details load; the call to showCheckIn falls back to preview wherever this is
    // null.
    val data by uiState.checkInDetails.collectAsStateWithLifecycle()
    val isEditing = uiState.isEditing.collectAsStateWithLifecycle().value
    val dialogState by uiState.dialogState.collectAsStateWithLifecycle()
    val tags = uiState.tags.collectAsStateWithLifecycle().value
    val summary: CheckinSummaryData? by uiState.summary.collectAsStateWithLifecycle()
    val sheet by uiState.sheet.collectAsStateWithLifecycle()
    val localMood by uiState.selectedMood.collectAsStateWithLifecycle()
    val checkins = uiState.checkIns.collectAsStateWithLifecycle().value
    val comments by uiState.comments.collectAsStateWithLifecycle()
    val location: CommonLocation? by uiState.location.collectAsStateWithLifecycle()
    val reactions: List<Reaction> by uiState.reactions.collectAsStateWithLifecycle()
    val isLoading: Boolean by uiState.isLoading.collectAsStateWithLifecycle()
    val photos: List<CheckInPhoto> by uiState.photos.collectAsStateWithLifecycle()
    val audios: List<CheckInAudioClip> by uiState.audioClips.collectAsStateWithLifecycle()

     val lifecycle = LocalLifecycleOwner.current
     // View effects are only delivered while the lifecycle is at least started
     val flow: Flow<CheckInDetailPageViewModel.ViewEffect> = remember(uiState.eventsFlow, lifecycle) {
         uiState.eventsFlow.flowWithLifecycle(lifecycle.lifecycle)
     } 
 
     val dialog = rememberQuotesDialogState()



// Both values are recomputed only when a different checkins list arrives; with an empty list
// lastRecorded is null, because firstOrNull yields null.
val totalCheckins = remember(checkins) { checkins.size }
    val lastRecorded = remember(checkins) { checkins.firstOrNull()?.checkIn?.localCreatedAt }
    // The callback gets a map from permission name to whether it was granted, after the request
    // launched by onPermissionDenied finishes.
    val permissions = rememberMultiplePermissionsState(
            requiredPermissions()
        ) { permissions: Map<String, Boolean> ->
            if (allPermissionsGranted(permissions)) {
                uiState.onPermissionDenied()
            } else {
                dialog.dismiss()
            }
        }




    // With Unit as the key, the effect starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of an earlier event if a newer one arrives first.
        flow.collectLatest { event ->
            when (event) {
                // StartAudioService is the only effect handled here; every other effect is
                // ignored.
                CheckInDetailPageViewModel.ViewEffect.StartAudioService -> {
                    startForegroundServiceSafely(
                        context,
                        Intent(context, AudioMediaService::class.java)
                    )
                }
                else -> Unit
            }
        }
    }
    

   
    
    
    // State is passed as lambdas where showCheckIn reads it lazily; localMood prefers the user's
    // selection, so with no selection and no loaded data it resolves to preview.mood.
    showCheckIn(
        animatedContentScope = animatedContentScope,
        preview = preview,
        data = data ?: preview,
        isLoading = isLoading,
        photos = photos,
        localMood = { localMood ?: (data ?: preview).mood },
        isEditing = isEditing,
        sheet = sheet,
        summary = summary,
        totalCheckins = { totalCheckins },
        lastRecorded = { lastRecorded },
        location = { location },
        tags = tags ?: emptyList(),
        reactions = reactions,
        comments = comments,
        onEdit = uiState.onEdit,
        onReactionClick = uiState.onReactionClick,
        onCommentAdd = uiState.onCommentAdd,
        onDeleteClick = uiState.onDeleteClick,
        onPermissionDenied = {
            if (permissions.allPermissionsGranted) {
                uiState.onPermissionDenied()
            } else {
                permissions.launchMultiplePermissionRequest()
            }
        },
        onAudioPlay = uiState.onAudioPlay,
    onShare = uiState.onShare,
    dialogState = { dialogState },
        onLocationClick = uiState.onLocationClick,
        onPhotoPick = uiState.onPhotoPick,
        onPhotoClick = uiState.onPhotoClick,
        onAudioRecord = uiState.onAudioRecord,
        onPlayback = uiState.onPlayback,
        onMoodSelected = {
            uiState.onMoodSelected(localMood ?: (data ?: preview).mood)
        },
        onNoteChange = uiState.onNoteChange,
        audios = audios
    )

    // The quotes dialog is drawn after the check-in content, so it appears above it, and the
    // permission callback can dismiss it through the shared state.
    QuotesScreen(dialog)






}
