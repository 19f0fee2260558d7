/*
 * Draws one journey step as a card in three layouts: a tall column, a compact row with the image
 * first, and a wide row with the text first. Each composable compares the caller's stepIndex with
 * the item's unlockStep. That one flag picks the unlocked or locked image, the title colour and
 * the trailing icon. It also decides whether the card takes clicks and whether a countdown line
 * appears. Clicks pass the item to JourneyClickHandler.onItemClick, and card heights come from the
 * two shared Dp values at the end.
 */
package app.journey.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.converter.JourneyItem
import app.share.clickableComposed
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel.JourneyClickHandler
import app.theme.LocalAppColorPalette as LocalColorPalette
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography

/**
 * Tall card whose content is stacked and pushed to the bottom of a columnCardHeight box. The
 * modifier's own constraints are applied before the full width, click handling and fixed height
 * added here.
 */
@Composable
public fun JourneyStepCard(
    item: JourneyItem,
    modifier: Modifier = Modifier,
    stepIndex: Int,
    clickHandler: JourneyClickHandler,
) {
    // A step counts as reached once stepIndex equals unlockStep. For example, with unlockStep 5, a
    // stepIndex of 5 or 6 unlocks the card and 4 keeps it locked.
    val itemIsPassed = stepIndex >= item.unlockStep
    // Keyed on clickHandler and item, so the same lambda instance is reused across recompositions
    // and rebuilt only when either key changes.
    val onClick: () -> Unit = remember(clickHandler, item) {
        { clickHandler.onItemClick(item) }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickableComposed(
                enabled = itemIsPassed,
                onClick = onClick
            )
            .height(columnCardHeight),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is decorative, with no content description, and shows the item's locked or
        // unlocked art depending on the reached flag.
        Image(
            painter = painterResource(if (itemIsPassed) item.unlockedImageRes else item.lockedImageRes),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
        val title = stringResource(item.titleRes)
        // The title is prefixed with the item's number. For example, number 3 with the title
        // "Start" gives "3. Start".
        Text(
            text = "${item.number}. $title",
            style = LocalTypography.current.h3JourneyText,
            color = if (itemIsPassed) LocalColorPalette.current.Primary else LocalColorPalette.current.ActiveElement,
            modifier = Modifier.padding(bottom = LocalDimensions.current.M),
            textAlign = TextAlign.Center,
        )

        // The countdown only appears while locked, so cntDown is always at least 1. For example,
        // unlockStep 5 and stepIndex 3 give 2, which is passed as the format argument of
        // daysRemaining.
        if (itemIsPassed.not()) {
            // Steps left until this item unlocks
            val cntDown = item.unlockStep - stepIndex
            val countText = stringResource(R.string.daysRemaining, cntDown)
            Text(
                text = countText,
                style = LocalTypography.current.captionLight,
                color = LocalColorPalette.current.ActiveElement,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = LocalDimensions.current.M),
                textAlign = TextAlign.Center,
            )
        }

        // Color.Unspecified leaves the drawable's own colours untinted. The icon is wb_quiz_50px
        // for reached steps and doubleArrow for locked ones.
        Icon(
            painter = painterResource(
                if (itemIsPassed) R.drawable.wb_quiz_50px else R.drawable.doubleArrow
            ),
            tint = androidx.compose.ui.graphics.Color.Unspecified,
            contentDescription = null
        )
    }
}

/**
 * Row card of rowCardHeight with the image on the left. The image takes imageFraction of the width
 * available when it is measured, which is 0.375 by default, and the text column follows the icon.
 * Unlike the other cards, it has no default modifier and sets no width of its own.
 */
@Composable
public fun JourneyStepCompactCard(
    item: JourneyItem,
    modifier: Modifier,
    imageFraction: Float = 0.375f,
    contentScale: ContentScale = ContentScale.Fit,
    stepIndex: Int,
    clickHandler: JourneyClickHandler
) {
    val itemIsPassed = stepIndex >= item.unlockStep
    val onClick: () -> Unit = remember(clickHandler, item) {
        { clickHandler.onItemClick(item) }
    }

    // The caller's modifier comes first, so its size and padding apply before click handling and
    // the fixed height.
    Row(
        modifier = modifier
            .clickableComposed(
                enabled = itemIsPassed,
                onClick = onClick
            )
            .height(rowCardHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // fillMaxWidth(imageFraction) is measured against the row's width before the icon and
        // column claim space. For example, in a 400dp row the default fraction gives the image
        // 150dp.
        Image(
            painter = painterResource(if (itemIsPassed) item.unlockedImageRes else item.lockedImageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(imageFraction),
            contentScale = contentScale
        )
        Icon(
            painter = painterResource(
                if (itemIsPassed) R.drawable.wb_quiz_50px else R.drawable.doubleArrow
            ),
            tint = androidx.compose.ui.graphics.Color.Unspecified,
            contentDescription = null
        )
        // Spacing between the title and the countdown comes from spacedBy here rather than from
        // bottom padding as in the tall card.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = LocalDimensions.current.Xnone),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.M),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val title = stringResource(item.titleRes)
            Text(
                text = "${item.number}. $title",
                style = LocalTypography.current.h3JourneyText,
                color = if (itemIsPassed) LocalColorPalette.current.Primary else LocalColorPalette.current.ActiveElement,
                textAlign = TextAlign.Center,
            )

            if (itemIsPassed.not()) {
                // Steps left until this item unlocks
                val cntDown = item.unlockStep - stepIndex
                val countText = stringResource(R.string.daysRemaining, cntDown)
                Text(
                    text = countText,
                    style = LocalTypography.current.captionLight,
                    color = LocalColorPalette.current.ActiveElement,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Mirror of the compact card: the text comes first, then the icon, then the image. The image has
 * no width modifier, so it gets whatever width the column and icon leave.
 */
@Composable
public fun JourneyStepWideCard(
    item: JourneyItem,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    stepIndex: Int,
    clickHandler: JourneyClickHandler
) {
    val itemIsPassed = stepIndex >= item.unlockStep
    val onClick: () -> Unit = remember(clickHandler, item) {
        { clickHandler.onItemClick(item) }
    }

    Row(
        modifier = modifier
            .clickableComposed(
                enabled = itemIsPassed,
                onClick = onClick
            )
            .height(rowCardHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes 57% of the row width. For example, in a 400dp row it takes 228dp,
        // and the icon and image share the remaining 172dp.
        Column(
            modifier = Modifier.fillMaxWidth(0.57f),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.M),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val title = stringResource(item.titleRes)
            Text(
                text = "${item.number}. $title",
                style = LocalTypography.current.h3JourneyText,
                color = if (itemIsPassed) LocalColorPalette.current.Primary else LocalColorPalette.current.ActiveElement,
                textAlign = TextAlign.Center,
            )

            if (itemIsPassed.not()) {
                // Steps left until this item unlocks
                val cntDown = item.unlockStep - stepIndex
                val countText = stringResource(R.string.daysRemaining, cntDown)
                Text(
                    text = countText,
                    style = LocalTypography.current.captionLight,
                    color = LocalColorPalette.current.ActiveElement,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }

        Icon(
            painter = painterResource(
                if (itemIsPassed) R.drawable.wb_quiz_50px else R.drawable.doubleArrow,
            ),
            tint = androidx.compose.ui.graphics.Color.Unspecified,
            contentDescription = null
        )

        // The caller's contentScale decides how the step image fits the leftover space, with Fit
        // as the default.
        Image(
            painter = painterResource(if (itemIsPassed) item.unlockedImageRes else item.lockedImageRes),
            contentDescription = null,
            contentScale = contentScale
        )
    }
}

/**
 * Fixed height of the tall card. The bottom-aligned content sits against this height.
 */
public val columnCardHeight: Dp = 400.dp
/**
 * Fixed height shared by the compact and wide row cards.
 */
public val rowCardHeight: Dp = 290.dp
