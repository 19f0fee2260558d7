package app.onboarding.addname

import La.t_2
import O6.e_2
import android.net.Uri
import app.ui.bottomsheet.BottomSheetController
import app.ui.dialog.ImageSourceType
import e.i_2

class FileTypeSelectHandler(
    private val onSetupStarted: BottomSheetController,
    private val pickerState: e_2,
    private val pictureLauncher: i_2<Uri, Boolean>,
    private val galleryLauncher: i_2<String, Uri>,
    private val cameraImageUri: t_2<Uri>
) : (ImageSourceType) -> Unit {
    override fun invoke(fileType: ImageSourceType) {
        // The sheet is hidden first for either source, before any launcher opens.
        onSetupStarted.hide()
        when (fileType) {
            ImageSourceType.CAMERA -> {
                // The camera launches only when status equals this value; otherwise c() runs and
                // no picture is taken.
                if (pickerState.status == O6.i_2.b_2.a) {
                    pictureLauncher.t0(cameraImageUri.value)
                } else {
                    pickerState.c()
                }
            }
            ImageSourceType.GALLERY -> {
                galleryLauncher.t0("image/*")
            }
        }
    }
}
