package quaravia

import android.net.Uri
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection

/** The gratitude moments tool's start: its intro, picking pictures from the gallery, back. */
class GratefulUiState(
    val navOrigin: ContentTrackingSection,
    val toolItem: HomeTool.QuaraViaTool?,
    val onPickPicturesFromGallery: (List<Uri>) -> Unit,
    val onNavBack: () -> Unit,
)
