/*
 * Draws a chooser with two options, stacked as one rounded card split by a divider, and an
 * optional cancel button below it. The first option's click goes through a remembered
 * ValueSupplier built from onOptionSelected. The take-photo option calls onOptionSelected with the
 * camera source. Each click handler is remembered with onOptionSelected as the key, so
 * recompositions reuse it until the handler itself changes.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import app.onboarding.addname.FileTypeSelectHandler
import common.StringResources
import common.ValueSupplier
import app.ui.buttons.Button
import org.lanmenia.telviren.R

/**
 * The suppression covers the casts of the remembered click handlers to () -> Unit, which cannot be
 * checked at runtime because of erasure.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showCancelDialog(modifier: Modifier = Modifier, enabled: Boolean = true, onOptionSelected: FileTypeSelectHandler, onCancelClick: () -> Unit) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // This label is looked up by a numeric resource id rather than an R.string constant, and
        // text is reused for each later label.
        var text = StringResources.string(2131820886)

        // Top corners only are rounded here and bottom corners only on the second option, so the
        // pair reads as one card. Horizontal padding comes before background, so the card is
        // inset. Vertical padding comes after clickable, so the tap area includes it.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = StringResources.dimens.spacingMedium)
                .background(
                    StringResources.colors.surface,
                    RoundedCornerShape(topStart = StringResources.dimens.cornerRadius, topEnd = StringResources.dimens.cornerRadius)
                )
                .clickable(role = Role.Button, onClick = remember(onOptionSelected) { ValueSupplier(onOptionSelected, 1) } as () -> Unit)
                .padding(vertical = StringResources.dimens.spacingSmall)
                .fillMaxWidth(),
            style = StringResources.typography.body,
            color = StringResources.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        // Separates the two options inside the shared card.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = StringResources.dimens.spacingMedium),
            thickness = StringResources.dimens.dividerThickness,
            color = StringResources.colors.divider
        )
        text = StringResources.string(R.string.take_photo)

        // Tapping this option sends ImageSourceType.CAMERA to the same onOptionSelected handler.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = StringResources.dimens.spacingMedium)
                .background(
                    StringResources.colors.surface,
                    RoundedCornerShape(bottomStart = StringResources.dimens.cornerRadius, bottomEnd = StringResources.dimens.cornerRadius)
                )
                .clickable(role = Role.Button, onClick = remember(onOptionSelected) { { onOptionSelected(ImageSourceType.CAMERA) } } as () -> Unit)
                .padding(vertical = StringResources.dimens.spacingSmall)
                .fillMaxWidth(),
            style = StringResources.typography.body,
            color = StringResources.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        // When enabled is false, no cancel button is drawn and onCancelClick is never used.
        if (enabled) {
            text = StringResources.string(R.string.cancel)

            Button(
                text,
                onCancelClick,
                Modifier.padding(StringResources.dimens.spacingMedium)
            )
        }
    }
}
