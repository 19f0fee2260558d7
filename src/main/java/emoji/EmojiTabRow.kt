/*
 * Lays out the emoji panel's content as a circle-clipped row, top-centred in the parent box, with
 * one tappable text per emoji and a trailing icon button. The list is read from the passed state,
 * so replacing its value recomposes the row. The entry equal to the selected string gets a
 * translucent accent circle. Each tap goes through a haptic-first action object before the
 * callbacks run.
 */
package emoji

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.LocalAppColorPalette
import app.theme.AppDimensions as ThemeDimens
import app.ui.buttons.IconTextButton

@Composable
fun BoxScope.EmojiTabRow(

    emojiNames: MutableState<List<String>>,
    selected: String?,
    context: Context,
    enabled: Boolean,
    onEmojiClick: OnItemClick,
    onClose: () -> Unit

) {

    Row(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .background(LocalAppColorPalette.current.menuBackground, CircleShape)
            .clip(CircleShape)
            .padding(
                start = ThemeDimens.current.paddingLarge,
                end = ThemeDimens.current.paddingMedium
            ),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimens.current.paddingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Matching is by string equality, so a duplicate of the selected emoji in the list would
        // highlight both entries, and a null selection highlights none.
        emojiNames.value.forEach { name ->

            val background =
                if (selected == name) Modifier.background(
                    LocalAppColorPalette.current.accentStart.copy(
                        alpha = 0.7f
                    ),
                    CircleShape
                )
                else Modifier

            Text(
                text = name,
                modifier = background
                    .clip(CircleShape)
                    .clickable(onClick = EmojiClickAction(context, enabled, onEmojiClick, name))
                    .padding(ThemeDimens.current.paddingSmall),
                fontSize = emojiTextSize
            )
        }

        // drawable resource id of the button that opens the emoji details
        IconTextButton(
            2131232185,
            onClick = EmojiCloseAction(
                context,
                enabled,
                onClose
            )
        )
    }
}
