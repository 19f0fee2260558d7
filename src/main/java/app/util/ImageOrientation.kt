package app.util

import android.content.ContentResolver
import android.net.Uri
import app.share.ImageUtils.isUprightOrientation

/** Whether the image at [uri] is stored upright (EXIF orientation normal or 180 degrees); see ImageUtils. */
fun isImageUpright(contentResolver: ContentResolver, uri: Uri): Boolean = uri.isUprightOrientation(contentResolver)
