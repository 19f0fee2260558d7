/*
 * Shares the user's current check-in with friends in the background and reports the outcome to
 * WorkManager. The friend list and visibility mode come from a one-off override if one is stored,
 * otherwise from the last saved choices. The worker builds a CheckInAndDetails from moods and
 * matching custom tags, then collects the repository's share flow until a Success or Error
 * resource arrives. A Success also logs an analytics event.
 */
package org.lanmenia.telviren.worker

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import auth.user.AuthUserService
import app.checkins.CheckInRepository
import app.datastore.DataStoreManager
import app.groups.GroupRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import app.remote2.Resource
import app.repository.CustomTagRepository
import app.repository.MoodRepository
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode as ShareVisibility

class ShareCheckInSyncWorker(
    private val shareCheckInRepository: CheckInRepository,
    private val groupRepository: GroupRepository,
    private val dataStoreManager: DataStoreManager,
    private val authUserService: AuthUserService,
    private val customTagRepository: CustomTagRepository,
    private val moodRepository: MoodRepository,
    private val analytics: AnalyticsLogger,
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Falls back to default preferences when none are stored, so a first share still has a
        // friend list and mode to read.
        var sharingPreferences = dataStoreManager.getSharingPreferences().first() ?: SharingPreferences()
        // A missing user, user uuid or pending check-in ends the work with failure before anything
        // is shared.
        val user = authUserService.getCurrentUser().first() ?: return Result.failure()
        val userId = user.uuid ?: return Result.failure()
        val shareCheckIn =
            shareCheckInRepository.getCheckIn().first() ?: return Result.failure()
        var friendIds: List<String> = sharingPreferences.sharedUidFriends
        var shareCheckInMode: ShareVisibility = sharingPreferences.lastShareMode

        // Only the saved tags whose tagId is on the check-in are sent along.
        val savedTags = customTagRepository.getTags().filter {
            shareCheckIn.tagIds.contains(it.tagId)
        }

        // A one-off setting replaces the saved friends and mode for this share only. It is cleared
        // before the share starts, so it is gone even if the share then fails.
        if (sharingPreferences.oneOffShareSettings != null) {
            friendIds = sharingPreferences.oneOffShareSettings!!.selectedFriendIds
            shareCheckInMode = sharingPreferences.oneOffShareSettings!!.shareCheckInMode
            // remove one off if we use it
            sharingPreferences = sharingPreferences.copy(oneOffShareSettings = null)
            dataStoreManager.setSharingPreferences(sharingPreferences)
        }
        val mood = moodRepository.findById(shareCheckIn.checkIn.moodId)
        // The second mood is optional, and its lookup is skipped when there is no id.
        val secondaryMood =
            if (shareCheckIn.checkIn.secondMoodId == null) null else moodRepository.findById(
                shareCheckIn.checkIn.secondMoodId!!
            )
        // The number of group ids for the user is logged as the total friend count alongside the
        // number actually shared to.
        val numberFriendsTotal = groupRepository.getGroupIds(userId).size
        val checkIn = CheckInAndDetails(
            checkIn = shareCheckIn.checkIn,
            mood = mood,
            secondMood = secondaryMood,
            selectedTags = savedTags,
            weatherInfo = shareCheckIn.weatherInfo
        )
        // Turns the share flow into a single result. Loading emissions leave the coroutine
        // suspended, and only Success or Error resumes it.
        return suspendCancellableCoroutine { continuation ->
            val syncJob = groupRepository.shareCheckIn(userId, friendIds, checkIn, shareCheckInMode)
                .onEach {
                    when (it) {
                        is Resource.Success -> {
                            // The friend count uses the resolved list. For example, a one-off
                            // override with 2 selected friends logs number_friends_shared as 2.
                            // The secondary mood name is empty when there is none.
                            val eventValueMap = mapOf(
                                "mood_name" to mood.name,
                                "secondary_mood_name" to (secondaryMood?.name ?: ""),
                                "number_friends_shared" to friendIds.size,
                                "number_friends_total" to numberFriendsTotal,
                                "share_option" to shareCheckInMode.analyticsName
                            )
                            analytics.log(AnalyticsEvent.CHECK_IN_SHARED, eventValueMap)
                            // Analytics is logged before resuming, so the event is recorded before
                            // the worker reports success.
                            continuation.resume(Result.success())
                        }

                        is Resource.Error -> continuation.resume(Result.failure())
                        Resource.Loading -> Unit
                    }
                }
                .launchIn(CoroutineScope(Dispatchers.IO))
            // Stop the share when the worker is cancelled
            continuation.invokeOnCancellation { syncJob.cancel() }
        }
    }
}
