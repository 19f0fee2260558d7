package app.ui.bottomsheet

import android.os.Build
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

/**
 * Custom bottomSheet implementation built on ModalBottomSheet.
 *
 * The content insets are the bottom system bars; on API 29 (Android 10) and below the IME
 * insets are added as well, see [SheetInsetsLambda].
 */

object BottomSheetHelper {

    // True on API 29 (Android 10) and below
    val isPreAndroid10 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q

    /** A controller for [BottomSheet], kept across recompositions. */
    @Composable
    fun rememberBottomSheetController(): BottomSheetController = app.ui.bottomsheet.rememberBottomSheetController()
    /**
     * BottomSheet that is shown while the controller reports it as visible.
     *
     * Structure:
     * 1. Controller: Tracks sheet visibility via a SharedFlow
     * 2. BottomSheet Composable: Observes controller and renders only when visible
     * 3. Sheet state and coroutine scope are stored in the controller so hide() can animate
     *
     * Usage:
     * 1. Create controller: val controller = BottomSheetController()
     * 2. Show sheet: controller.show()
     * 3. Hide sheet: controller.hide()
     * 4. Pass to BottomSheetHelper with content
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BottomSheet(
        controller: BottomSheetController,
        modifier: Modifier = Modifier,
        sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor: Color = LocalAppColorPalette.current.background,
        shape: RoundedCornerShape =
            RoundedCornerShape(
                topStart = LocalAppDimensions.current.sheetCornerRadius,
                topEnd = LocalAppDimensions.current.sheetCornerRadius
            ),
        contentColor: Color =
            LocalAppColorPalette.current.surfaceB
                .copy(alpha = 0.4f),
        onDismiss: (() -> Unit)? = null,
        content: @Composable () -> Unit
    ) {
        // Store sheetState in controller for access in hide()
        controller.sheetState = sheetState
        // Store coroutine scope in controller for launching suspend functions
        controller.coroutineScope = rememberCoroutineScope()

        // Observe visibility state from controller
        val isVisible by controller.visibilityFlow.collectAsState(initial = false)

        // Only render the sheet if controller says it should be visible
        if (isVisible) {
            // The controller fields are set on every composition before visibility is read, so
            // hide() can reach the current sheetState and scope. A swipe or scrim tap goes through
            // controller.hide(), so visibility turns false only after the slide-out; onDismiss
            // runs right after hide() launches, before the animation ends. contentColor is passed
            // as the scrim colour (by default surfaceB at 40% alpha) and does not tint the
            // content. With dragHandle null, no handle is drawn.
            ModalBottomSheet(
                onDismissRequest = { controller.hide(); onDismiss?.invoke() },
                modifier = modifier,
                sheetState = sheetState,
                dragHandle = null,
                scrimColor = contentColor,
                containerColor = containerColor,
                shape = shape,
                contentWindowInsets = SheetInsetsLambda.DefaultInsets
            ) {
                // Placed inside the sheet's column, so several root elements stack vertically.
                content()
            }
        }
    }
}
