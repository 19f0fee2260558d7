/*
 * Modifier helpers for a pager page transition, a click target and drawing through a recorded
 * Picture. pagerGraphicsLayer reads pageOffset, clickableComposed wraps its callback in
 * ClickDelegate, and drawPictureCached hands the truncated size to PictureDrawer.
 */
package app.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.graphicsLayer
import android.graphics.Picture
import kotlin.math.abs

/**
 * For currentPage 3, page 3 and fraction 0.25, offset is 0.25: the page shifts right a quarter
 * width, with alpha 0.75 and rotationY -0.5. Later pages get offset 0 and stay unchanged.
 */
fun Modifier.pagerGraphicsLayer(pagerState: PagerState, page: Int): Modifier = graphicsLayer {
    val pageOffset = pagerState.pageOffset(page)
    val offset = pageOffset.coerceIn(0f, 1f)
    translationX = size.width * offset
    rotationY = abs(pageOffset) * -2f
    alpha = 1f - offset
}

fun Modifier.clickableComposed(enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on onClick, so the delegate changes only when onClick does; indication is null, so
    // presses show no indication.
    val clickDelegate = remember(onClick) { ClickDelegate(onClick) }
    clickable(interactionSource, null, enabled, onClick = clickDelegate)
}

fun PagerState.pageOffset(page: Int): Float {
    val current = currentPage - page
    return current + currentPageOffsetFraction
}

fun Modifier.drawPictureCached(picture: Picture): Modifier = drawWithCache {
    val width = size.width.toInt()
    val height = size.height.toInt()
    return@drawWithCache onDrawWithContent { PictureDrawer(picture = picture, width = width, height = height).invoke(this) }
}
