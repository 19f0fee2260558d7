/*
 * Builds one centred text block about the most common moods from string resources and styled
 * pieces. With exactly one top emotion it shows the dominant mood's name between two base-styled
 * strings. Otherwise it compares the first two counts. A tie shows a single base-styled string. A
 * clear leader shows the mood name on its own line between two other strings.
 */
package app.zennolin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun EmotionTextContent(
    topEmotions: List<CommonEmotionData>,
    commonEmotionStyleBase: TextStyle,
    dominantEmotions: CommonEmotionData?,
    commonEmotionStyle: TextStyle,
    textColor: Color
) {
    Text(
        text = when (topEmotions.size) {
            1 -> {
                buildStyledText(
                    stringResource(2131821899) to commonEmotionStyleBase,
                    "${dominantEmotions?.mood?.capitalizedName} " to commonEmotionStyle,
                    stringResource(2131821900) to commonEmotionStyleBase,
                )
            }

            else -> {
                // Equal times for the first two entries means no single leader, so
                // dominantEmotions is not used in this case.
                if (topEmotions[0].times == topEmotions[1].times) {
                    buildStyledText(
                        stringResource(2131821898) to commonEmotionStyleBase
                    )
                } else {
                    buildStyledText(
                        stringResource(2131821896) to commonEmotionStyleBase,
                        "\n${dominantEmotions?.mood?.capitalizedName} " to commonEmotionStyle,
                        stringResource(2131821897) to commonEmotionStyleBase,
                    )
                }
            }
        },
        modifier = Modifier.fillMaxWidth(),
        color = textColor,
        textAlign = TextAlign.Center,
        style = commonEmotionStyleBase
    )
}
