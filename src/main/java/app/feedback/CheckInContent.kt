/*
 * Lays out a share sheet in three stacked parts: a scrolling header with a title, a subtitle, an
 * image and the friend's name; a row of three captioned icon actions; and a bordered close button.
 * The same shareText flows to all three actions. Context and the clipboard manager are only
 * forwarded to those actions, not used for layout, and description reaches only the third action.
 * onClose is called only by the close button.
 */
package app.feedback

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.ui.buttons.Button

@Composable
fun CheckInContent(
    onClose: () -> Unit,
    description: String,
    context: Context,
    shareText: String,
    platformHandler: androidx.compose.ui.platform.ClipboardManager,
    friendName: String
) {
    // Theme values are read once from composition locals and shared by every child below.
    val colors = LocalAppColorPalette.current
    val dimens = AppDimensions.current
    val typography = AppTypography.current

    Column {
        // weight(1f) gives this column only the height that the action row, close button and
        // spacer leave over. verticalScroll lets its content grow past that height, and
        // rememberScrollState keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(2131821150),
                modifier = Modifier.padding(bottom = dimens.textSpacing),
                color = colors.accentEnd,
                style = typography.title
            )

            Text(
                text = stringResource(2131821149),
                color = colors.tertiary,
                style = typography.monoLabel
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box {
                    // A null contentDescription makes accessibility services treat the image as
                    // decorative.
                    Image(
                        painter = painterResource(2131232292),
                        contentDescription = null
                    )
                }

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(2131821143),
                        color = colors.tertiary,
                        style = typography.monoLabel
                    )

                    // No color is set here, so the name falls back to the style or local content
                    // color rather than tertiary.
                    Text(
                        text = friendName,
                        style = typography.monoLabel
                    )
                }
            }
        }

        Row(
            modifier = Modifier.padding(top = dimens.sectionSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each IconButton takes a drawable id, a caption and a click lambda. Wrapping the
            // action call in a lambda means it runs only on tap, not during composition.
            IconButton(
                icon = 2131232206,
                text = stringResource(2131821679),
                onClick = { CopyTextAction(context, shareText) }
            )

            Spacer(modifier = Modifier.width(dimens.itemSpacing))

            IconButton(
                icon = 2131232060,
                text = stringResource(2131821742),
                onClick = { ShareTextAction(context, shareText) }
            )

            Spacer(modifier = Modifier.width(dimens.itemSpacing))

            // Only this action also receives platformHandler and description.
            IconButton(
                icon = 2131232090,
                text = stringResource(2131820924),
                onClick = {
                    SendMessageAction(platformHandler, shareText, context, description)
                }
            )
        }

        // Arguments are positional: label, then click handler, then modifier. The border uses
        // CircleShape, so it follows a fully rounded pill outline.
        Button(
            stringResource(2131820973),
            onClose,
            Modifier.border(dimens.borderWidth, colors.tertiary, CircleShape),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.buttonContainer,
                contentColor = colors.buttonContent
            )
        )
        // Reserves space below the close button so it does not sit flush against the bottom edge.
        Spacer(modifier = Modifier.height(dimens.bottomSpacing))

    }
}
