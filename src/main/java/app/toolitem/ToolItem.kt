/*
 * Renders a tool card as a hand-built Column holding, in order, a heading, a description, an image
 * for the current page, a button and a bottom spacer. A remembered MutableIntState holds the
 * current page index. A LaunchedEffect runs ContextPageCyclerCoroutine to advance that index every
 * second, so the image cycles through the tool's pages. Both the state and the effect are keyed on
 * the pages list, so a new list restarts at index 0 with a fresh cycler. A ToolItemCardLambda is
 * registered as the restart block so the card can recompose on its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.toolitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.screens.toolbox.HomeTool
import app.theme.AppTheme
import app.ui.buttons.Button
import kotlinx.coroutines.CoroutineScope

fun ToolItemCard(toolItem: HomeTool.QuaraViaTool,
                 modifier: Modifier, index: Int, onClick: () -> Unit,
                 composer: Composer,
                 flags: Int) {
    // Opens the restart group that endRestartGroup closes at the end; every call below runs inside
    // it.
    val group = composer.startRestartGroup(474499660)

    // Remember page index state
    val intMutableList = toolItem.pages
    val pagesChanged = group.changed(intMutableList)
    var remembered = group.rememberedValue()
    // A changed pages list replaces the state, resetting the index to 0; otherwise the same state
    // survives recomposition.
    if (pagesChanged || remembered == Composer.Empty) {
        remembered = mutableIntStateOf(0)
        group.updateRememberedValue(remembered)
    }
    val contextState = remembered as MutableIntState


    // Coroutine to cycle pages
    LaunchedEffect(
        intMutableList,
        ContextPageCyclerCoroutine(toolItem, contextState, null) as suspend CoroutineScope.() -> Unit,
        group,
        0
    )

    // The caller's modifier is chained after the background and full width, so it applies on top
    // of them.
    val modifierInner = Modifier.background(toolItem.colors.background).fillMaxWidth(1f).then(modifier)

    // Main column
    val measurePolicy = columnMeasurePolicy(Arrangement.c, Alignment.m, group, 0)
    val compositeKeyHash = group.compoundKeyHash
    val localMap = group.currentCompositionLocalMap
    val materializedModifier = group.materializeModifier(modifierInner)
    val factory = ComposeUiNode.Constructor
    // Opens the layout node for the column: on first insertion a new node is created, and on
    // recomposition the existing one is reused.
    group.startReusableNode()
    if (group.inserting) {
        group.createNode(factory)
    } else {
        group.useNode()
    }
    // Measure policy and composition locals are set on the node each run; Updater.set only applies
    // a value that differs from the stored one.
    Updater<ComposeUiNode>(group).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(group).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
    // The composite key hash is stored and pushed to the node only when it is new or has changed.
    if (group.inserting || group.rememberedValue() != compositeKeyHash) {
        group.updateRememberedValue(compositeKeyHash)
        group.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
    }
    Updater<ComposeUiNode>(group).set(materializedModifier, ComposeUiNode.SetModifier)
    val columnScope = ColumnScopeInstance

    val titleModifier = Modifier.padding(
        start = AppTheme.dimens(group).horizontalPadding,
        end = AppTheme.dimens(group).titleEndPadding,
        bottom = AppTheme.dimens(group).bottomSpacing
    )
    val titleStyle = AppTheme.typography(group).titleStyle
    val titleWeight = FontWeight.o
    val titleColor = AppTheme.colors(group).textPrimary
    Text(
        toolItem.heading, titleModifier, titleColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        titleStyle, group, 196608, 0, 65496
    )

    val descriptionModifier = Modifier.padding(horizontal = AppTheme.dimens(group).horizontalPadding)
    val descriptionStyle = AppTheme.typography(group).bodyStyle
    val descriptionColor = AppTheme.colors(group).textPrimary
    Text(
        toolItem.description, descriptionModifier, descriptionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        descriptionStyle, group, 0, 0, 65528
    )

    // Image of the current page, if the index is in range
    val pageImage: Int? = intMutableList.getOrNull(contextState.intValue)
    // The group keeps the slot table aligned whether or not the image is emitted. getOrNull yields
    // null for an empty pages list or an index past the end, and then no image is drawn.
    group.startReplaceableGroup(500256151)
    if (pageImage != null) {
        // weight(1f, fill = true) gives the image the column height left after the other children.
        val modifierContext = with(columnScope) { Modifier.weight(1.0f, true) }
            .fillMaxWidth(1.0f)
            .padding(horizontal = AppTheme.dimens(group).horizontalPadding)
        Image(
            painterResource(pageImage, group, 0),
            null, modifierContext, null, null, 0.0f, null, group, 56, 120
        )
    }
    group.endReplaceableGroup()

    val modifierBox = Modifier.padding(horizontal = AppTheme.dimens(group).horizontalPadding)
    // The label comes from AppTheme.string looked up with index; a shifted part of flags becomes
    // the Button's change mask.
    Button(
        AppTheme.string(group, index),
        onClick,
        modifierBox,
        false,
        0L,
        0.0f,
        null, null,
        group,
        flags shr 6 and 0x70,
        248
    )

    Spacer(Modifier.height(AppTheme.dimens(group).bottomSpacing), group, 0)
    // Closes the column node opened by startReusableNode; everything emitted since then forms its
    // children.
    group.endNode()

    // A null result means nothing read here can invalidate the scope, so no replay block is
    // needed.
    val endRestartGroup = group.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(
            ToolItemCardLambda(toolItem, modifier, index, onClick, flags)
        )
    }
}
