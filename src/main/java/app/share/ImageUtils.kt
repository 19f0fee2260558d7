/*
 * Image helpers for reading EXIF orientation, decoding content URIs into bitmaps, blurring with
 * RenderScript, and saving or sharing JPEGs. saveScreenshot renders a Picture to a bitmap, stores
 * it through MediaStore and opens a share chooser built with createShareUriIntent. Both share
 * paths first require the WRITE_EXTERNAL_STORAGE permission state and, on API 28 and earlier, ask
 * for the grant and stop until it is given.
 */
package app.share

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Picture
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics

object ImageUtils {
    fun Uri.isUprightOrientation(resources: ContentResolver): Boolean {
        // A stream that cannot be opened gives false. A missing Orientation tag defaults to 1 and
        // counts as upright, while rotations of 90 degrees or transpositions give false.
        resources.openInputStream(this@isUprightOrientation)?.use {
            val exif = ExifInterface(it)
            val orientation = exif.getAttributeInt("Orientation", 1)
            return when (orientation) {
                // 1 = normal, 3 = rotated by 180 degrees
                1, 3 -> true
                else -> false
            }
        }
        return false
    }

    @Suppress("DEPRECATION")
    fun Uri.decodeBitmap(resources: ContentResolver): Bitmap? {
        return try {
            // Before API 28 the deprecated MediaStore loader is used. From API 28 on, ImageDecoder
            // runs with DecoderHeaderListener, so the result is a software, mutable bitmap.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                MediaStore.Images.Media.getBitmap(resources, this@decodeBitmap)
            } else {
                val source = ImageDecoder.createSource(resources, this@decodeBitmap)
                ImageDecoder.decodeBitmap(source, DecoderHeaderListener())
            }
        } catch (e: Exception){
            // Decode failures are logged with the URI path, and null is returned instead of
            // throwing.
            FirebaseCrashlytics.getInstance().run {
                setCustomKey("uri", path ?: "")
                recordException(e)
            }
            null
        }
    }

    fun blurBitmap(bitmap: Bitmap, context: Context): Bitmap {
        // Copy the bitmap into a mutable ARGB_8888 bitmap that receives the blurred result
        val outputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        //Instantiate a new Renderscript
        val rs = RenderScript.create(context)
        // Separate allocations serve as blur input and output.
        val tmpIn = Allocation.createFromBitmap(rs, outputBitmap)
        // The output allocation copies the input's type, so both have the same size and pixel
        // format.
        val tmpOut = Allocation.createTyped(rs, tmpIn.type)
        //Create an Intrinsic Blur Script using the Renderscript
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, tmpOut.element)
        // 25 is the largest radius ScriptIntrinsicBlur accepts, so this applies the strongest blur
        // available.
        theIntrinsic.setRadius(25f)
        //Set the Allocation object as input into the Intrinsic Blur Script
        theIntrinsic.setInput(tmpIn)
        //Process the image using the Intrinsic Blur Script
        theIntrinsic.forEach(tmpOut)
        // Copy the result back into the output bitmap
        tmpOut.copyTo(outputBitmap)
        // The RenderScript context is destroyed only after copyTo has written the result into the
        // bitmap. The caller's bitmap is left unchanged because all work happens on the copy.
        rs.destroy()
        return outputBitmap
    }

    /**
     * API 28 and earlier need the storage permission granted at runtime before the app can write
     * to shared storage.
     */
    val isLegacyStorage = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
    fun saveScreenshot(
        permissionRequest: PermissionState,
        picture: Picture,
        context: Context,
        chooserTitle: String,
        subject: String,
        fileNamePrefix: String,
    ) {
        // Any other permission state makes the call a silent no-op.
        if (permissionRequest.permission != Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            return
        }
        // This only launches the request and returns. Nothing here retries, so the caller must
        // call again after the grant.
        if (isLegacyStorage && permissionRequest.status != PermissionStatus.Granted) {
            permissionRequest.launchPermissionRequest()
            return
        }
        val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // JPEG has no alpha channel, so the picture is drawn over white to keep transparent areas
        // from turning black.
        canvas.drawColor(android.graphics.Color.WHITE)
        canvas.drawPicture(picture)
        var uri: Uri? = null
        // LocalDateTime.toString supplies the suffix, so the name includes colons and fractional
        // seconds.
        val fileNameWithDate = fileNamePrefix + LocalDateTime.now()
        // From Q on, a MediaStore row is inserted, the bitmap is compressed at quality 100 into
        // it, and then IS_PENDING is set to 0 so other apps can see the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileNameWithDate.jpeg")
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            val resolver = context.contentResolver
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                val imageOutputStream = resolver.openOutputStream(uri)
                if (imageOutputStream != null) {
                    imageOutputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                }
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
        } else {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // insertImage returns the new row's URI as a string, or null on failure, which is
            // parsed into a Uri.
            uri = MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                fileNameWithDate,
                null
            )?.let { Uri.parse(it) }
        }
        // If saving produced no URI, no chooser is shown.
        if (uri != null) {
            val shareIntent = createShareUriIntent(
                uri = uri,
                mimeType = "image/jpeg",
                subject = subject
            )
            context.startActivity(Intent.createChooser(shareIntent, chooserTitle))
        }

    }

    /**
     * Uses the same permission gating as saveScreenshot, then shares an existing file URI as a
     * JPEG without writing anything.
     */
    fun shareImageWithPermission(
        permissionRequest: PermissionState,
        fileUri: Uri,
        context: Context,
        chooserTitle: String,
        subject: String,
    ) {
        if (permissionRequest.permission != Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            return
        }
        if (isLegacyStorage && permissionRequest.status != PermissionStatus.Granted) {
            permissionRequest.launchPermissionRequest()
            return
        }
        val shareIntent = createShareUriIntent(
            uri = fileUri,
            mimeType = "image/jpeg",
            subject = subject
        )
        context.startActivity(Intent.createChooser(shareIntent, chooserTitle))
    }

}
