package app.ui.bottomsheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable

/**
 * Window insets for the content of the ModalBottomSheet.
 *
 * Takes the bottom side of the system bars. On API 29 and below the IME insets are added
 * through a union, so the content stays above the keyboard.
 */
internal object SheetInsetsLambda {
    // Single instance to avoid recreating the lambda on every call
    val DefaultInsets: @Composable () -> WindowInsets = {
        var insets: WindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
        if (BottomSheetHelper.isPreAndroid10) {
            // union takes the larger value per side: with a 48px bottom bar and a 300px keyboard
            // the bottom inset is 300, not 348.
            insets = insets.union(WindowInsets.ime)
        }
        insets
    }
}
