package org.lanmenia.telviren.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

/**
 * Whether [uri] is a check-in photo of the old kind: one of the device's media store (picked from the gallery), not a
 * copy the app keeps itself (ComposeFileProvider.ImageFileUtils.copyImageToInternal).
 */
fun ContentResolver.isLegacyStorage(uri: Uri): Boolean =
    uri.scheme == ContentResolver.SCHEME_CONTENT && uri.authority == MediaStore.AUTHORITY
