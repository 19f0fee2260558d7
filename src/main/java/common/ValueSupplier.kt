package common

import app.onboarding.addname.FileTypeSelectHandler
import app.ui.dialog.ImageSourceType

/** The gallery row's tap of showCancelDialog (kind 1): the picture source handler gets GALLERY. */
class ValueSupplier(private val source: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) (source as FileTypeSelectHandler).invoke(ImageSourceType.GALLERY)
    }
}
