/*
 * Draws the check-in's mood icons as a shared element and collapses them as the list scrolls. The
 * shared key combines the check-in id with MOOD, so the icons can animate between screens within
 * the given shared transition scope. During drawing, the graphicsLayer block derives a collapse
 * fraction from state and the list's scroll, and writes that fraction to sheetY. It then shrinks
 * the icons from headerHeight toward CollapsedMoodIconSize and shifts them toward titlePosition.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.lerp
import app.checkin.CheckInSharedElement
import app.checkin.CheckInSharedKey
import app.zalbenor.MoodIcons
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun LazyItemScope.MoodStickyHeader(
    sharedTransitionScope: SharedTransitionScope,
    checkIn: CheckIn,
    animatedContentScope: AnimatedContentScope,
    headerHeight: Dp,
    state: MutableFloatState,
    listState: LazyListState,
    sheetY: MutableFloatState,
    titlePosition: MutableState<Offset>,
    checkInDetails: CheckInAndDetails
) {
    MoodIcons(
        checkInDetails.listMoods,
        modifier = with(sharedTransitionScope) {
            Modifier.sharedElement(
                rememberSharedContentState(CheckInSharedKey(checkIn.id, CheckInSharedElement.MOOD)),
                animatedContentScope
            )
        }.size(headerHeight).graphicsLayer {
            // sheetOffset is state plus the first visible item's scroll offset. When it is zero
            // the block returns early, which avoids dividing by zero below and leaves sheetY
            // unchanged.
            val sheetOffset = state.floatValue + listState.firstVisibleItemScrollOffset
            if(sheetOffset==0.0f) return@graphicsLayer
            // While the first item is visible, fraction = scroll / (state + scroll). For example,
            // a state of 300 and a scroll of 100 give 100 / 400 = 0.25. Once the first item has
            // scrolled out, fraction is 1.
            val fraction = if (listState.firstVisibleItemIndex == 0) {
                listState.firstVisibleItemScrollOffset / sheetOffset
            } else {
                1.0f
            }
            // sheetY is updated on every draw pass that reaches this point, so readers see the
            // latest fraction.
            sheetY.floatValue = fraction
            // At a fraction of 1 or more the icons are hidden instead of being scaled.
            if(fraction>=1f) alpha = 0f else {
                val startSize = headerHeight.toPx()
                val endSize = CollapsedMoodIconSize.toPx()
                // scale is the interpolated size relative to the start size. For example, a start
                // of 96 px, an end of 32 px and a fraction of 0.5 give lerp 64, so the scale is
                // about 0.667.
                val scale = lerp(startSize, endSize, fraction) / startSize
                val startPoint = 0f
                // The end offset is -(start/2 - end/2 - title y). With sizes of 96 and 32 and a
                // title y of 20, that is -(48 - 16 - 20) = -12 px.
                val endPoint = -(startSize / 2 - endSize / 2 - titlePosition.value.y)
                val translation = lerp(startPoint, endPoint, fraction)

                // alpha is set back to 1 because an earlier pass at a fraction of 1 or more may
                // have set it to 0.
                alpha = 1f
                scaleX = scale
                scaleY = scale
                translationY = translation
            }

        }
    )
}
