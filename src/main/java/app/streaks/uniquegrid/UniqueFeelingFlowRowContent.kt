/*
 * Draws the items of a flow row of feelings. For each name and scale pair held in
 * previousFeelings, it looks up the matching UniqueFeeling and draws a LabeledIcon with its mood,
 * drawable and scale. It then adds spacerSize fixed-width spacers. The class is called with the
 * row scope, a Composer and change flags, and it opens and closes groups on that composer itself.
 */
package app.streaks.uniquegrid

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import org.lanmenia.telviren.data.local.entity.UniqueFeeling

internal class UniqueFeelingFlowRowContent(
    private val spacerSize: Int,
    private val uniqueFeelingsList: Map<String, UniqueFeeling>,
    private val horizontalArrangement: Dp,
    private val space: Float,
    private val previousFeelings: MutableState<SnapshotStateList<Pair<String, FeelingScale>>>,
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(
        rowScope: FlowRowScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the change flags match this mask and the composer is skipping, the group is ended
        // at once and nothing is redrawn.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        composer.startReplaceableGroup(1979384305)
        // A name missing from uniqueFeelingsList is skipped, so fewer icons than pairs can be
        // drawn. An empty list draws no icons.
        previousFeelings.value.forEach { (feelingName, feelingScale) ->
            val feeling = uniqueFeelingsList[feelingName] ?: return@forEach

            LabeledIcon(
                label = feelingName,
                moodName = feeling.mood.name,
                scale = feelingScale.scale,
                moodDrawableRes = feeling.mood.stillDrawableRes(composer, 8),
                size = horizontalArrangement,
                space = space,
                composer = composer,
                changed = 0,
            )
        }
        composer.endReplaceableGroup()

        // Each spacer is horizontalArrangement wide. With 40.dp and a spacerSize of 2, the row
        // gets 80.dp of trailing space. A spacerSize of zero or less adds none.
        repeat(spacerSize) {
            Spacer(Modifier.width(horizontalArrangement), composer, 0)
        }
    }
}
