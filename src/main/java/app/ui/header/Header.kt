/*
 * Builds header composables: AppBar hands StepperWithTitle a themed background, a back button and
 * a content slot, while TitleSubtitle stacks two theme-styled labels. Colors, spacing and
 * typography are all read from composition locals, so they follow whichever theme is provided
 * above these calls.
 */
package app.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.telviren.ui.StepperWithTitle
import app.theme.LocalAppDimensions as appDimensions
import app.theme.LocalTypography
import app.theme.LocalAppColorPalette

private const val topBarHeight = 300f
private const val titleHeight = 200f

@Composable
fun AppBar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onEnable: () ->Unit,
    onNotNow:() -> Unit
) {
    // The caller's modifier is forwarded to the content slot rather than to the stepper, and the
    // content also receives the padding that the stepper supplies.
    StepperWithTitle(
        backgroundColor = LocalAppColorPalette.current.background,
        navigationIcon = { IconButtonLambda (onBack)() },
        content = { padding -> ReflectTermsContent(padding, onEnable, onNotNow, modifier) },
    )
}



@Composable
fun TitleSubtitle(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    // The gap between title and subtitle comes from the current dimensions on each composition.
    Column (
        verticalArrangement = Arrangement.spacedBy(appDimensions.current.spacing),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = title,
            color = LocalAppColorPalette.current.accentEnd,
            fontWeight = FontWeight.SemiBold,
            style = LocalTypography.current.monoLabel,

        )
        Text(
            text = subtitle,
            color = LocalAppColorPalette.current.tertiary,
            style = LocalTypography.current. monoLabel,
        )
    }


}
