/*
 * Holds one composable lambda that draws the widget preview image, filling its bounds and anchored
 * to the bottom centre.
 */
package onboarding.step8.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import org.lanmenia.telviren.R

/** Static image content shown on the widget onboarding step. */
internal object IconLambdaHolder {
    /**
     * The property holds a single lambda instance that callers pass as content, and the null
     * description keeps the image out of accessibility.
     */
    val iconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_widget_preview),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.BottomCenter
        )
    }
}
