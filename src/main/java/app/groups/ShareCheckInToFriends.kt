/*
 * Shares a check-in with the chosen friends' groups and reports progress as a stream of Resource
 * states, starting with Loading. It loads the user's groups and keeps each group whose document
 * id, or any member id other than the user's own, appears in documentIds. With a non-blank photo
 * and EVERYTHING visibility, the remote photo step runs first, and its successful result goes into
 * applyCheckIn for each group before saveGroups. Other non-PRIVATE cases save at once with an
 * empty picture value, while PRIVATE or no matching group ends with an Error.
 */
package app.groups

import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode as ShareVisibility
import app.groups.GroupRepositoryImp.Companion.applyCheckIn
import app.remote2.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

internal fun GroupRepositoryImp.shareCheckInToFriends(
    userId: String,
    checkInDetails: CheckInAndDetails,
    visibility: ShareVisibility,
    documentIds: List<String>,
): Flow<Resource<Any>> = flow {
    emit(Resource.Loading)
    val loadedMembers = remoteSource.loadMembers(userId)
    // Entries in documentIds may be group document ids or friend user ids. Member ids equal to
    // userId are skipped, so having userId in documentIds does not by itself select the user's own
    // groups.
    val loadMembers =
        loadedMembers
            .filter { documentIds.contains(it.documentId) || it.memberIds.any { uid -> uid != userId && documentIds.contains(uid) } }

    // The return ends the flow after the error, so no remote save is attempted.
    if (loadMembers.isEmpty()) {
        emit(Resource.Error("Could find any friend"))
        return@flow
    }

    if (!checkInDetails.checkIn.photoUri.isBlank() &&
        visibility == ShareVisibility.EVERYTHING
    ) {
        // flatMapConcat handles each upstream Resource in order and finishes one inner flow before
        // starting the next. Loading passes through, and an Error is recorded in Crashlytics with
        // the user id, target ids and photo path as custom keys before it is emitted.
        emitAll(
            remoteSource
                .observeMembers(
                    userId,
                    checkInDetails.checkIn.uuid,
                    checkInDetails.checkIn.photoUri,
                ).flatMapConcat {
                    when (it) {
                        is Resource.Error -> {
                            val crashReporter = FirebaseCrashlytics.getInstance()
                            crashReporter.setCustomKey("userId", userId)
                            crashReporter.setCustomKey("documentIds", documentIds.toString())
                            crashReporter.setCustomKey("picturePath", checkInDetails.checkIn.photoUri)
                            crashReporter.recordException(IllegalStateException("Error uploading check-in picture"))
                            flowOf(Resource.Error("Error uploading check-in picture"))
                        }
                        Resource.Loading -> flowOf(Resource.Loading)
                        is Resource.Success -> {
                            // The data from this Success is the picture value stored with each
                            // group's check-in.
                            remoteSource.saveGroups(
                                loadMembers.map { friend ->
                                    applyCheckIn(
                                        this@shareCheckInToFriends,
                                        userId,
                                        friend,
                                        checkInDetails,
                                        it.data,
                                        visibility,
                                    )
                                },
                            )
                        }
                    }
                },
        )
    } else if (visibility != ShareVisibility.PRIVATE) {
        // This branch runs for any visibility other than PRIVATE when the photo branch was
        // skipped, for example EVERYTHING with a blank photoUri.
        emitAll(
            remoteSource.saveGroups(
                loadMembers.map { friend ->
                    applyCheckIn(
                        this@shareCheckInToFriends,
                        userId,
                        friend,
                        checkInDetails,
                        // No picture needs to be uploaded
                        "",
                        visibility,
                    )
                },
            ),
        )
    } else {
        emit(Resource.Error("Not sharing since PRIVATE mode selected"))
    }
}
