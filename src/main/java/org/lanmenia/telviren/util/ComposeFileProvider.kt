/*
 * Produces FileProvider content URIs for images written into an images subdirectory of the app's
 * cache or files directory, under the package name plus .fileprovider authority.
 * ComposeFileProvider itself only supplies R.xml.filepaths, and ImageFileUtils does the work: it
 * creates empty temp files, copies a picked image from a content URI or compresses a Bitmap.
 * getStorageDir maps a CacheMode to the base directory, which saving and deleting must agree on.
 * Failures go to an optional callback and yield null.
 */
package org.lanmenia.telviren.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.util.CacheMode
import org.lanmenia.telviren.R
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime

class ComposeFileProvider : FileProvider(R.xml.filepaths) {
    object ImageFileUtils {

        /**
         * createTempFile adds a random part to the name, so each call gets a new file in
         * cacheDir/images; mkdirs does nothing if the folder exists.
         */
        fun createTempImageUri(context: Context): Uri {
            val directory = File(context.cacheDir, "images")
            directory.mkdirs()
            val file = File.createTempFile(
                "selected_image_",
                ".jpeg",
                directory,
            )
            val authority = context.packageName + ".fileprovider"
            return FileProvider.getUriForFile(context, authority, file)
        }

        fun getLaunchIconUri(context: Context): Uri? {
            // If decodeResource returns null, the !! throws here, outside saveBitmap's catch.
            val bitmap= BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_foreground)

            return saveBitmap(bitmap!!, "cached_launch_icon", context, CacheMode.CACHE, Bitmap.CompressFormat.PNG, null)
        }

        fun copyImageToInternal(sourceUri: Uri, imageName: String, context: Context): Uri? {
            return copyImage(sourceUri, imageName, context, CacheMode.INTERNAL, null)
        }

        fun copyImage(uri: Uri, fileNamePrefix: String, context: Context, storageType: CacheMode, onDataHandler: ((Exception) -> Unit)?,): Uri? {
            try {
                val dir = getStorageDir(context, storageType)

                // Appending the current LocalDateTime text keeps copies with the same prefix apart
                // unless made at the same instant.
                val fullImageFileName = fileNamePrefix + LocalDateTime.now() + ".jpeg"
                val inputStream = context.contentResolver.openInputStream(uri)

                // the image can be stored in image directory
                val dstFile = File(dir, File.separator + "images")
                // make sure the directory exists, if not create it.
                if (inputStream != null && !dstFile.exists() && !dstFile.mkdir()) return null

                inputStream.use { input ->
                    FileOutputStream(File(dstFile, fullImageFileName)).use { fileOutputStream ->
                        input?.copyTo(fileOutputStream)

                        fileOutputStream.flush()
                    }
                }
                // the output and input streams are closed by use

                val newUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(dstFile, fullImageFileName))
                return newUri
            } catch (e: Exception) {
                onDataHandler?.invoke(e)
            }
            return null
        }

        fun saveBitmap(bitmap: Bitmap, fileNamePrefix: String, context: Context, storageType: CacheMode, imageExtension: Bitmap.CompressFormat, onDataHandler: ((Exception) -> Unit)?,): Uri? {
            val imageExtensionStr = if (imageExtension == Bitmap.CompressFormat.JPEG) ".jpeg" else ".png"
            val fullImageFileName = fileNamePrefix + LocalDateTime.now() + imageExtensionStr

			try {
                val dir = getStorageDir(context, storageType)
                val dstFile = File(dir, "images")
                dstFile.mkdirs() // make sure the directory exists, if not create it.

                FileOutputStream("$dstFile/$fullImageFileName").use { fout ->
                    bitmap.compress(imageExtension, 100, fout)
                }

                // Recycled only after a successful compress, so callers must not draw this bitmap
                // afterwards.
                bitmap.recycle()

                return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(dstFile, fullImageFileName))
			} catch (ex: Exception) { onDataHandler?.invoke(ex) }
			return null
		}

		fun deleteImage(uri: Uri, context: Context, storageType: CacheMode, onDataHandler: (Exception) -> Unit) {
			try {
				// API 33 and later delete through the content resolver; older versions rebuild the
				// path from the URI's last segment under the chosen storage directory.
				if (Build.VERSION.SDK_INT >= 33) {
					context.contentResolver.delete(uri, null, null)
				} else {
					val dir = getStorageDir(context, storageType)
					val fileName = uri.lastPathSegment
					if (fileName != null && !fileName.isBlank()) {
						val file = File(dir, File.separator + "images")
						File(file, fileName).delete()
					}
				}
			} catch (ex: Exception) {
				onDataHandler(ex)
			}
		}

		fun getStorageDir(context: Context, mode: CacheMode): File = when(mode) {
			CacheMode.CACHE -> context.cacheDir
			CacheMode.INTERNAL -> context.filesDir
		}
	}
}
