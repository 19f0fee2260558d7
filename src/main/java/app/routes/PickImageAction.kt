package app.routes

import android.net.Uri
import e.i_2
import g.g_2
import g.h_2
import M0.MutableState

// --------------------------------------------------------------------- //
//  Action to close the menu and open the image picker                   //
// --------------------------------------------------------------------- //
class PickImageAction(
    private val imagePickerLauncher: i_2<g_2, Uri>,
    private val showDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The menu is hidden before imagePickerLauncher receives a fresh request from h_2.a().
        showDialogState.value = false
        val request = h_2.a()
        imagePickerLauncher.t0(
            request
        )
    }
}
