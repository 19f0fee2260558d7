package obvavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import app.ui.buttons.TextButton
import org.lanmenia.telviren.R
import theme.StringResources

/**
 * Health opt-in prompt with a close icon, title, description, then Confirm and Cancel. Both the
 * close icon and Cancel call onClose.
 */
@Composable
fun ObvaViaScreen(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Spacing tokens are read once and shared by every child's padding.
    val resources = StringResources.spacing()
    Column(
        modifier = modifier.padding(vertical = resources.screenVertical),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close icon has no horizontal padding, unlike the text and buttons below.
        IconTextButton(R.drawable.ic_close_24, onClick = onClose)
        Text(
            text = StringResources.string(R.string.title_health_opt_in__c97d),
            modifier = Modifier.padding(horizontal = resources.screenHorizontal),
            color = StringResources.colors().textPrimary(),
            style = StringResources.typography().title,
        )
        // titleGap separates title from description; sectionGap below separates description from
        // the buttons.
        Spacer(modifier = Modifier.height(resources.titleGap))
        Text(
            text = StringResources.string(R.string.lbl_health_opt_in_long_description_70aa),
            modifier = Modifier.padding(horizontal = resources.screenHorizontal),
            color = StringResources.colors().textSecondary(),
            style = StringResources.typography().body,
        )
        Spacer(modifier = Modifier.height(resources.sectionGap))
        Button(
            text = StringResources.string(R.string.title_confirm),
            onClick = onConfirm,
            modifier = Modifier.padding(horizontal = resources.screenHorizontal),
        )
        TextButton(
            text = StringResources.string(R.string.title_cancel),
            onClick = onClose,
            modifier = Modifier.padding(horizontal = resources.screenHorizontal),
        )
    }
}
