/*
 * Reads and writes group documents in the Firestore "groups" collection and stores check-in images
 * in Firebase Storage. The one-line overrides hand off to helpers that are given this instance or
 * its Firestore collection, Storage instance and injected application. observeMembers runs a cold
 * flow on the IO dispatcher. It checks its inputs, makes a local image copy, clears the target
 * storage folder, uploads the copy and then deletes it. Failures are recorded to Crashlytics and
 * returned as an empty list or an error result rather than thrown.
 */
package app.remote2

import android.graphics.Bitmap
import android.net.Uri
import app.di2.InjectedApplication
import app.share.ImageUtils.decodeBitmap
import app.data.converter.Friend
import app.util.CacheMode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.GroupRemote
import org.lanmenia.telviren.util.ComposeFileProvider.ImageFileUtils as ComposeFileProvider

class GroupServiceImp(
    val context: InjectedApplication
): GroupService {

    val firestore = FirebaseFirestore.getInstance()
    val groupsCollection = firestore.collection("groups")
    val storage: FirebaseStorage = FirebaseStorage.getInstance()

    override fun getGroup(id: String) = findByDocumentIdSuspend(id)
    /**
     * UpdateGroupSuspend is built and invoked inside the flow builder, so the update only starts
     * when the returned flow is collected, and again on each new collection.
     */
    override fun saveGroup(groupRemote: GroupRemote) = flow { emitAll(UpdateGroupSuspend(this@GroupServiceImp, groupRemote)()) }
    /**
     * The caller's list is copied into an ArrayList at collection time, not when saveGroups is
     * called.
     */
    override fun saveGroups(list: List<GroupRemote>) = flow { emitAll(UpdateGroupsSuspend(this@GroupServiceImp, ArrayList(list))()) }
    override fun deleteGroup(documentId: String) = deleteGroupSuspend(documentId)
    override fun joinGroups(owner: Friend, member: Friend) = addGroupSuspend(owner, member)
    override suspend fun loadMembers(uId: String): List<GroupRemote> {
        // Only groups whose memberIds array contains uId match, so a group the user owns but is
        // not listed in is not returned.
        val query = groupsCollection
            .where(Filter.arrayContains("memberIds", uId))
        try {
            return query.get().await()
                .toObjects(GroupRemote::class.java)
        } catch (e: Exception) {
            // The custom keys are attached to the recorded report so this one-shot read can be
            // told apart from other failures.
            val cr = FirebaseCrashlytics.getInstance()
            cr.setCustomKey("userId", uId)
            cr.setCustomKey("listenRealTimeChanges", false)
            cr.recordException(e)
            // On failure the caller gets an empty list, the same result as a user who is in no
            // group.
            return emptyList<GroupRemote>()
        }
    }

    override fun observeGroup(id: String) = findByUidFlowSuspend(id)
    override fun observeMembers(userId: String, checkInId: String, image: String): Flow<Resource<String>> {
        return flow<Resource<String>> {
            try {
                // Any empty input ends the flow with one Error and no Loading, before any file or
                // network work starts.
                if (image.isEmpty() || userId.isEmpty() || checkInId.isEmpty()) {
                    emit(Resource.Error("All the fields must be not empty"))
                    return@flow
                }

                val mode = CacheMode.CACHE

                emit(Resource.Loading)

                val bitmap = Uri.parse(image)?.let {
                    it.decodeBitmap(context.contentResolver)
                }
                // If the URI decodes to a bitmap, it is re-encoded as JPEG. Otherwise the raw
                // content is copied unchanged. Either helper reports its own exception to
                // Crashlytics and may yield null.
                val scaledDownImage = if (bitmap != null) {
                    ComposeFileProvider.saveBitmap(
                        bitmap,
                        checkInId,
                        context,
                        mode,
                        Bitmap.CompressFormat.JPEG
                    ) { e: Exception ->
                        val cr = FirebaseCrashlytics.getInstance()
                        cr.setCustomKey("action", "saveBitmapToStorage")
                        cr.setCustomKey("uri", image)
                        cr.recordException(e)
                    }
                } else {
                    ComposeFileProvider.copyImage(
                        Uri.parse(image),
                        checkInId,
                        context,
                        mode
                    ) { e: Exception ->
                        val cr = FirebaseCrashlytics.getInstance()
                        cr.setCustomKey("action", "saveToStorage")
                        cr.setCustomKey("uri", image)
                        cr.recordException(e)
                    }
                }

                // An id shorter than five characters makes substring throw. The catch below then
                // turns this into an Error.
                val shortedUserId = userId.substring(0, 5)
                val shortedCheckInId = checkInId.substring(0, 5)
                // For userId "abcdefgh" and checkInId "xyz12345", the folder is
                // "/images/abcde/abcdefgh/xyz12/".
                val imageFolder = "/images/$shortedUserId/$userId/$shortedCheckInId/"
                // The current timestamp makes each upload name distinct, for example "xyz12345" +
                // timestamp + "_temp.jpeg" inside that folder.
                val storageRef = imageFolder + "$checkInId${LocalDateTime.now()}_temp.jpeg"

                if (scaledDownImage == null) {
                    // Nothing to upload: the check-in is shared without a picture, as an empty path.
                    emit(Resource.Success(""))
                    return@flow
                }

                // The await here waits only for the folder listing. The deletes started in the
                // listener are not awaited.
                if (scaledDownImage != null) {
                    // Delete the files already stored in this folder before uploading the new image
                    storage.reference.child(imageFolder).listAll()
                        .addOnSuccessListener { listResult ->
                            listResult.items.forEach { it.delete() }
                        }
                        .await()
                    try {
                        // An upload failure still runs the finally block and then reaches the
                        // outer catch, which emits an Error.
                        storage.reference.child(storageRef).putFile(scaledDownImage).await()
                    } finally {
                        // The local copy is removed once the upload has ended, whether or not it succeeded.
                        ComposeFileProvider.deleteImage(scaledDownImage, context, mode) { e: Exception ->
                            val cr = FirebaseCrashlytics.getInstance()
                            cr.setCustomKey("action", "deleteFromStorage")
                            cr.setCustomKey("uri", scaledDownImage.toString())
                            cr.recordException(e)
                        }
                    }
                }

                // The emitted value is the storage path, not a download URL.
                emit(Resource.Success(storageRef))
            } catch (e: Exception) {
                val cr = FirebaseCrashlytics.getInstance()

                cr.setCustomKey("userId", userId)
                cr.setCustomKey("checkInId", checkInId)
                cr.setCustomKey("image", image)
                cr.recordException(e)

                emit(Resource.Error("Failed to upload image: ${e.message}"))
            }
        }.flowOn(Dispatchers.IO)
    }
}
