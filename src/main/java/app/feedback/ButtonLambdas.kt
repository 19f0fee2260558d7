/*
 * Holds ready-made composable lambdas as values in a singleton object. Two are RowScope content
 * slots that each render one string resource in the monoCaseLabel typography. The other two render
 * ShareCheckInSheet with sample data and empty callbacks, so tapping its controls does nothing.
 */
package app.feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.data.converter.Friend
import app.theme.AppTypography
import java.time.LocalDateTime
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood

object ButtonLambdas {

    val ButtonLabelLambda: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(2131820752),
            style = AppTypography.current.monoCaseLabel
        )
    }

    /**
     * Uses the same string resource as the copy action's caption in CheckInContent.
     */
    val ConfirmLabelLambda: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(2131821679),
            style = AppTypography.current.monoCaseLabel
        )
    }

    /**
     * LocalDateTime.now() runs each time this lambda composes, so createdAt always lands fifteen
     * minutes before that moment.
     */
    val checkInPreviewLambda: @Composable () -> Unit = {
        ShareCheckInSheet(
            friend = Friend(
                friendId = "",
                name = "Jamie Example",
                createdAt = LocalDateTime.now().minusMinutes(15),
            ),
            checkInAndDetails = CheckInAndDetails.preview1,
            onClickChooser = {},
            leftColumnContent = {},
            onClickDismiss = {}
        )

    }

    /**
     * Same sheet as above, but createdAt is the current moment. copy keeps every other field of
     * preview1 and replaces only mood and initialCircumplexMood.
     */
    val checkInPreviewMoodLambda: @Composable () -> Unit = {
        ShareCheckInSheet(
            friend = Friend(
                friendId = "",
                name = "Jamie Example",
                createdAt = LocalDateTime.now(),
            ),
            checkInAndDetails = CheckInAndDetails.preview1.copy(
                mood = Mood.preview1,
                initialCircumplexMood = Mood.preview2
            ),
            onClickChooser = {},
            leftColumnContent = {},
            onClickDismiss = {}
        )

    }
}
