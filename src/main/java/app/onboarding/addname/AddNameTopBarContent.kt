/*
 * Renders the add-name action for a top app bar row. On each composition it reads the name, photo
 * URI and enabled flag from the held State objects and passes them to ProfileNextAction. That
 * action's click launches work in the given scope, and a themed spacer follows it.
 */
package app.onboarding.addname

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme.AppDimensions
import app.ui.bottomsheet.BottomSheetController
import focus.NameFocusState
import kotlinx.coroutines.CoroutineScope
import profile.ProfileNextAction

class AddNameTopBarContent(
    private val nameState: State<String>,
    private val photoState: State<Uri?>,
    private val enabledState: State<Boolean>,
    private val scope: CoroutineScope,
    private val state: NameFocusState,
    private val onSubmit: BottomSheetController,
) {
    @Composable
    operator fun invoke(
        topAppBarScope: RowScope,
    ) {
        ProfileNextAction(
            name = nameState.value,
            initUri = photoState.value,
            enableNext = enabledState.value,
            onNextClick = LaunchInScopeAction(scope, state, onSubmit),
        )

        Spacer(
            modifier = Modifier
                .width(AppDimensions.appDimensions.current.spacing),
        )
    }
}
