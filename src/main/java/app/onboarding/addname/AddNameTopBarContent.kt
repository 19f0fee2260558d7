package app.onboarding.addname

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.AppDimensions
import app.ui.bottomsheet.BottomSheetController
import focus.FocusHandle
import kotlinx.coroutines.CoroutineScope
import profile.ProfileNextAction

class AddNameTopBarContent(
    private val nameState: MutableState<String>,
    private val photoState: MutableState<Uri?>,
    private val enabledState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val state: FocusHandle,
    private val onSubmit: BottomSheetController,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        topAppBarScope: RowScope,
        composer: Composer,
        intValue: Int,
    ) {
        // The states are read here, so changing name, photo or enabled recomposes the action. Each
        // pass builds a new click action.
        ProfileNextAction(
            name = nameState.value,
            initUri = photoState.value,
            enableNext = enabledState.value,
            onNextClick = LaunchInScopeAction(scope, state, onSubmit),
        )

        // Adds the theme spacing after the action so it does not touch the bar's end edge.
        Spacer(
            modifier = Modifier
                .width(AppDimensions.appDimensions.current.spacing),
        )
    }
}
