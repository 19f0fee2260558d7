/*
 * Renders a confirmation panel: a close control, a title and body text with an image, and a
 * centered row of three buttons. The caller supplies a link and four callbacks. The link is
 * formatted into one string resource per composition, and that same formatted text goes to the
 * first two buttons. The third button runs extraAction with no argument, and the close icon runs
 * onClose. The panel holds no state, so what each button does is left entirely to the caller.
 */
package app.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import components.CloseOutlinedBackIcon
import app.theme.AppTheme

/**
 * generatedLink is used only as the format argument of one string resource, so callback and
 * shareAction receive the formatted message rather than the raw link.
 */
@Composable
fun ConfirmationContent(
    generatedLink: String,
    callback: (String) -> Unit,
    shareAction: (String) -> Unit,
    extraAction: () -> Unit,
    onClose: () -> Unit
) {
    // Text that embeds the generated link; handed to the first two actions
    val successMessage = stringResource(2131821151, generatedLink)

    // The background is applied before the paddings, so the colored area also covers the header
    // spacing and the navigation-bar inset; content then stays clear of the system navigation bar.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background, RectangleShape)
            .padding(top = AppTheme.dimens.headerSpacing)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {

        // The close icon sits outside the inner column's horizontal screen padding, so it is not
        // indented like the rest of the content.
        CloseOutlinedBackIcon(
            onClose = onClose
        )

        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.screenPadding)
        ) {

            // Box stacks its children at the top center, so the image occupies the same area as
            // the text column, shifted only by its own top padding.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ) {

                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {

                    Text(
                        text = stringResource(2131821140),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.titleStyle
                    )

                    Text(
                        text = stringResource(2131821139),
                        modifier = Modifier.padding(top = AppTheme.dimens.sectionSpacing),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodyStyle
                    )

                }

                // A null contentDescription makes accessibility services treat the image as
                // decorative.
                Image(
                    painter = painterResource(2131232292),
                    contentDescription = null,
                    modifier = Modifier.padding(top = AppTheme.dimens.itemSpacing)
                )
            }


            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {

                // The click lambda captures successMessage from this composition and passes it to
                // callback.
                ConfirmationDialogButton(
                    2131232206,
                    stringResource(2131821679),
                    { callback(successMessage) }
                )

                Spacer(Modifier.width(AppTheme.dimens.itemSpacing))

                ConfirmationDialogButton(
                    2131232060,
                    stringResource(2131821742),
                    { shareAction(successMessage) }
                )

                Spacer(Modifier.width(AppTheme.dimens.itemSpacing))

                // extraAction is passed through as is and receives no text, so anything it needs
                // must already be captured by the caller.
                ConfirmationDialogButton(
                    2131232090,
                    stringResource(2131820924),
                    extraAction
                )
            }

            // Keeps the button row sectionSpacing above the bottom inset.
            Spacer(Modifier.height(AppTheme.dimens.sectionSpacing))

        }

    }


}
