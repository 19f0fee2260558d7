package devsettings

import androidx.annotation.StringRes

/** What the developer settings' confirmation sheet asks ([titleRes]) and runs when confirmed. */
data class DialogContent(@StringRes val titleRes: Int, val onConfirm: () -> Unit)
