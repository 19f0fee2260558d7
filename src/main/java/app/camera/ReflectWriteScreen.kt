package app.camera

/** The zoom options of the camera screen (LensOptionList): the label shown and the zoom ratio set on the camera. */
enum class ReflectWriteScreen(val label: String, val ratio: Float) {
    Normal("1x", 1f),
    Double("2x", 2f),
    Triple("3x", 3f),
}
