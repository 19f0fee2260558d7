package app.camera

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Gets and emits the [Uri] of the most recent picture taken.
 *
 * This function queries the MediaStore to find the latest image added to the device's gallery.
 *
 * @param context The context used to query the content resolver.
 */
internal fun getLastImageFromGallery(context: Context): Flow<Uri?> =
    flow {
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection =
            arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.MIME_TYPE,
            )

        // Get the last picture taken with date descending order
        val orderBy = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
        // The query can return a null cursor. In that case, as with an empty result, the flow
        // emits null.
        val cursor = context.contentResolver.query(images, projection, null, null, orderBy)

        val uri =
            if (cursor?.moveToFirst() == true) {
                val contentUrl =
                    Uri.withAppendedPath(
                        images,
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)).toString(),
                    )
                contentUrl
            } else {
                null
            }

        // The cursor is closed before emitting, so it is not held open while the collector runs.
        cursor?.close()

        // Exactly one value is emitted, then the flow completes.
        emit(uri)
    }
