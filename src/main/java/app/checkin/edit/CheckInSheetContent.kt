/*
 * Draws the body of the weather check-in dialog as one column: a title row with a close button, a
 * subtitle, a centred temperature field, a row of weather type icons and a save button. The class
 * is built with its callbacks and shared state, and invoke() must then run inside a composition,
 * since it reads composition locals and uses remember. Typed text passes through a digit filter
 * into textState, and icon taps go through lambdas that hold weatherTypeState. The save lambda
 * that ObvaViaBottomSheet builds reads both states. The field is bound to sheetState, so code
 * holding the same FocusRequester can move focus to it.
 */
package app.checkin.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.ImeActionLambda
import app.ui.buttons.IconTextButton as AppIconButton
import app.ui.buttons.PrimaryButton
import app.input.TemperatureVisualTransformation
import app.selection.SetStateLambda
import app.settings.WeatherMetric
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.checkin.describe.ActivitySource as CheckInOption
import app.weather.WeatherType
import app.checkin.describe.MoodPicker as WeatherTypeItem
import org.lanmenia.telviren.R
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.focus.FocusRequester

/**
 * Constructor slots are filled by position. ObvaViaBottomSheet passes its save lambda as
 * onDismiss and its own onDismiss as onCancel, so here onDismiss saves and onCancel closes.
 */
class CheckInSheetContent(
    private val onDismiss: () -> Unit,
    private val onCancel: () -> Unit,
    private val changedFlags: Int,
    private val sheetState: FocusRequester,
    private val weatherMetric: WeatherMetric,
    private val textState: MutableState<TextFieldValue>,
    private val weatherTypeState: MutableState<WeatherType>
) {
    // Sheet Content
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Every modifier chain here starts from this plain Modifier rather than one passed in, so
        // a caller cannot add modifiers to these children.
        val companion = Modifier
        // Colours, dimensions and the body text style come from composition locals, so they follow
        // whatever theme is provided above this call.
        val colors = LocalAppColors.current
        val dimensions = LocalAppDimensions.current
        val textStyle = LocalAppTypography.current.bodyLarge
        // save drives both the keyboard's Done action and the primary button, so both paths run
        // the same save-and-close lambda.
        val save = onDismiss
        // Outer column
        Column(
            companion.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Title row with close button
            Row(companion, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                val option = CheckInOption.WEATHER
                val activity = stringResource(option.titleRes)
                // weight(1f, fill = true) gives the title all the width the close button leaves,
                // which pushes the button to the row's end.
                Text(
                    activity, Modifier.weight(1.0f, true), color = colors.primaryText,
                    fontWeight = FontWeight.Bold, style = textStyle,
                )
                val closeDescription = stringResource(R.string.content_desc_close)
                // The close button runs onCancel, which does not go through save, so nothing typed
                // or picked is stored on this path.
                AppIconButton(R.drawable.round_close_24, contentDescription = closeDescription, onClick = onCancel)
            }

            val subtitle = stringResource(CheckInOption.WEATHER.subtitleRes)
            Text(
                subtitle,
                companion.fillMaxWidth().padding(top = dimensions.spacingMedium),
                color = colors.secondaryText,
                style = textStyle,
            )

            // Temperature input box
            val boxModifier = companion
                .padding(vertical = dimensions.padding)
                .fillMaxWidth()
                .height(SheetHeight.dp)
                .background(colors.primaryText.copy(alpha = 0.08f), RoundedCornerShape(dimensions.cornerRadius))
            // The box is SheetHeight (100) dp tall with an 8% tint of the primary text colour. The
            // field inside is centred by align even though the box aligns its content to the top
            // start.
            Box(boxModifier, contentAlignment = Alignment.TopStart) {
                // focusRequester(sheetState) binds the field to the shared FocusRequester, so a
                // requestFocus() on that requester elsewhere focuses this field.
                val fieldModifier = companion
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = dimensions.padding)
                    .focusRequester(sheetState)
                // Reading textState.value here makes this scope recompose whenever the filter
                // accepts a new value.
                val fieldValue = textState.value
                // SheetPadding, which is 48.sp, is used here as the font size of the temperature
                // digits.
                val fieldStyle = textStyle.copy(
                    color = colors.primaryText, fontSize = SheetPadding, textAlign = TextAlign.Center
                )
                val cursorBrush = SolidColor(colors.primaryText)
                // The field has keyboardType Phone; it asks for digits with a minus sign.
                val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done)
                // A new ImeActionLambda is built only when save changes; otherwise the earlier
                // instance is reused.
                val onDone = remember(save) { ImeActionLambda(save, 1) as KeyboardActionScope.() -> Unit }
                val keyboardActions = KeyboardActions(onDone = onDone)
                // The transformation is given weatherMetric.label. A visual transformation changes
                // only what is drawn, so textState holds just the typed characters.
                val transformation = TemperatureVisualTransformation(weatherMetric.label)
                // Kind 0 is the digit filter. An edit reaches textState only if it has up to three
                // digits with an optional leading minus, so "-12" passes but "1234" and "1.5"
                // don't.
                // It is rebuilt only when textState changes.
                val onValueChange = remember(textState) {
                    FilterAndDispatchLambda(textState, 0) as (TextFieldValue) -> Unit
                }
                // When the filter rejects an edit, textState keeps its old value, so the field
                // keeps showing the earlier text and cursor. singleLine and maxLines = 1 keep the
                // input on one line.
                BasicTextField(
                    fieldValue, onValueChange, fieldModifier, textStyle = fieldStyle,
                    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = true,
                    maxLines = 1, visualTransformation = transformation, cursorBrush = cursorBrush,
                )
            }

            // Weather type row
            val typesModifier = companion.padding(top = dimensions.spacingMedium).fillMaxWidth()
            Row(
                typesModifier,
                horizontalArrangement = Arrangement.spacedBy(dimensions.spacingMedium),
                verticalAlignment = Alignment.Top,
            ) {
                // One item is drawn for each WeatherType constant, in declaration order.
                for (weatherType in WeatherType.values()) {
                    val icon = weatherType.iconRes
                    val tint = colors.accent
                    // An item shows as selected only when weatherTypeState holds exactly its
                    // constant, so at most one item is selected at a time.
                    val isSelected = weatherTypeState.value == weatherType
                    // Because the lambda is keyed on the shared state and on this item's constant,
                    // each item keeps its own click lambda across recompositions.
                    val onClick = remember(weatherTypeState, weatherType) {
                        SetStateLambda(1, weatherType, weatherTypeState) as () -> Unit
                    }
                    WeatherTypeItem(icon, tint, Modifier, isSelected, onClick)
                }
            }
            // The button label comes from the WEATHER option's buttonRes, and a click runs save,
            // the same as Done on the keyboard.
            PrimaryButton(
                stringResource(CheckInOption.WEATHER.buttonRes),
                save,
                companion.padding(top = dimensions.padding).fillMaxWidth(),
            )
        }
    }
}
