package permissions

import android.Manifest
import android.os.Build

// The permissions the photo of a check-in needs (the check-in detail screen asks for them before its photo editor).
// app.camera's CustomCameraView.kt declares the same pair for the camera screen; that file is not in the build yet.

/** The camera, and on API 28 and below also external storage (where the photo is written). */
fun requiredPermissions(): List<String> =
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } else {
        listOf(Manifest.permission.CAMERA)
    }

/** Whether every required permission is granted in [result]; a permission missing from it counts as denied. */
fun allPermissionsGranted(result: Map<String, Boolean>): Boolean =
    requiredPermissions().all { result.getOrDefault(it, false) }
