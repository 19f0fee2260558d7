/*
 * Holds a back callback; invoking an instance inside composition draws a navigation icon button
 * that runs it.
 */
package app.checkin.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.ui.buttons.IconTextButton

class NavIconContent(
    val onBackClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        IconTextButton(
            iconRes = R.drawable.lucide_navigation,
            contentDescription = stringResource(2131820655),
            onClick = onBackClick
        )
    }
}
