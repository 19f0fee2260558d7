/*
 * Holds two composable lambdas as shared values. The first shows a no-data text in the mono label
 * style and accent colour. The second adds a 200 dp spacer inside a lazy list item. Each lambda
 * delegates to a private object's invoke operator, so callers pass a value rather than calling a
 * composable function.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.R

internal object EmptyStateLambdas {

    val emptyStateLambda: @Composable () -> Unit = {
        EmptyTextContent()
    }

    /**
     * The with block brings SpacerItemContent's extension invoke into scope, so it runs with the
     * surrounding LazyItemScope as its receiver.
     */
    val spacerLambda: @Composable (LazyItemScope.() -> Unit) = {
        with(SpacerItemContent) { invoke() }
    }

    private object EmptyTextContent {
        @Composable
        operator fun invoke() {
            Text(
                text = stringResource(R.string.no_data_available),
                style = LocalTypography.current.monoLabel,
                color = LocalAppColorPalette.current.accentEnd,
            )
        }
    }

    private object SpacerItemContent {
        @Composable
        operator fun LazyItemScope.invoke() {
            Spacer(modifier = Modifier.height(200.dp))
        }
    }
}
