/*
 * Supplies the top bar's actions as two clickable text labels in a row. The first label launches
 * SaveActionCoroutine and the second launches SecondaryActionCoroutine, both in the given scope.
 * Both launchers receive the same four constructor values, so both coroutines work on one shared
 * CheckInAction state.
 */
package app.checkin.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.bottomsheet.BottomSheetController
import kotlinx.coroutines.CoroutineScope

class TopBarScreenContent(
    val scope: CoroutineScope,
    val viewModel: TopBarActionsModel,
    val analytics: BottomSheetController,
    val state: MutableState<CheckInAction>,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Inside run, the bare padding calls are made on the empty Modifier.
        Modifier.run {
            val appDimensions = LocalAppDimensions.current
            Text(
                text = stringResource(2131820940),
                modifier = padding(end = appDimensions.itemSpacing)
                    .clickable(onClick = LaunchSaveAction(scope, viewModel, analytics, state)),
                style = LocalTypography.current.headlineLarge,
            )
            Text(
                text = stringResource(2131821653),
                modifier = padding(end = appDimensions.screenPadding)
                    .clickable(onClick = LaunchSecondaryAction(scope, viewModel, analytics, state)),
                style = LocalTypography.current.headlineLarge,
            )
        }
    }
}
