/*
 * Fills a row, such as a button's content slot, with a label that shows the message count,
 * followed by the add icon. Being a RowScope extension, it can only be called inside a Row-like
 * scope.
 */
package app.analyze.quadrants

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.theme.LocalTypography
import app.theme.LocalAppDimensions as appDimensions

@Composable
fun RowScope.RecordButtonContent(msgCount: Int) {

    val dimens = appDimensions.current
    // The count goes in as a format argument of the string resource, so the resource text decides
    // where the number appears.
    val label = stringResource(R.string.record_button_label_msg, msgCount)
    val labelStyle = LocalTypography.current.monoCaseLabel
    Text(
        text = label,
        modifier = Modifier.padding(end = dimens.itemSpacing),
        style = labelStyle
    )

    // A null contentDescription makes accessibility services skip the icon, leaving the label as
    // the only spoken text.
    Icon(
        painter = painterResource(id = R.drawable.icons_add),
        contentDescription = null,
        modifier = Modifier.size(dimens.iconSize)
    )
}
