package app.ui.dialog

/** Where a picture comes from: the camera or the gallery (the rows of showCancelDialog). */
enum class ImageSourceType { CAMERA, GALLERY }
