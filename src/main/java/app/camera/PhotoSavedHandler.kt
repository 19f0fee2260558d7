package app.camera

import android.net.Uri

/** Receives the MediaStore uri of a picture the camera saved (ImageSavedCallback's onSaved). */
typealias PhotoSavedHandler = (Uri) -> Unit
