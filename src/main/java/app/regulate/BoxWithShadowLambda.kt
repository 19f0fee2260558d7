/*
 * Builds the content of a box as one back button, padded by the theme's horizontal and top
 * dimensions, whose click runs the state's back callback.
 */
package app.regulate

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppDimensions
import app.ui.buttons.Button
import org.lanmenia.telviren.R

/**
 * Returns the lambda instead of composing it, so the calling box invokes it in its own scope.
 */
fun BoxWithShadowLambda(uiState: RegulateUiState): @Composable BoxScope.() -> Unit = {
    val dimens = AppDimensions.appDimensions.current
    Button(
        text = stringResource(R.string.back),
        modifier = Modifier
            .padding(horizontal = dimens.horizontalPadding)
            .padding(top = dimens.topPadding),
        onClick = uiState.onBack
    )
}
