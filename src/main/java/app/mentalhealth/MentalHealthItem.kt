package app.mentalhealth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

/**
 * One entry of a hotline group (a number to call or text, opening hours ...), on a rounded card. The entry writes its
 * number as a link, "Call [116 123](tel:116123)": the card shows "Call 116 123", and a tap opens the link's address
 * (tel: the dialer, sms: the messages app). An entry without a link is plain text.
 */
@Composable
fun MentalHealthItem(modifier: Modifier = Modifier, actionModel: String) {
    val dimens = LocalAppDimensions.current
    val uriHandler = LocalUriHandler.current
    val link = remember(actionModel) { Regex("\\[(.+?)]\\((.+?)\\)").find(actionModel) }
    Text(
        text = link?.let { actionModel.replace(it.value, it.groupValues[1]) } ?: actionModel,
        modifier = modifier
            .clip(RoundedCornerShape(dimens.cornerRadius))
            .background(LocalAppColorPalette.current.surfaceA, RoundedCornerShape(dimens.cornerRadius))
            .clickable(enabled = link != null) { link?.let { uriHandler.openUri(it.groupValues[2]) } }
            .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingMedium),
        style = LocalTypography.current.bodyRegular,
        color = LocalAppColorPalette.current.accentEnd,
    )
}
