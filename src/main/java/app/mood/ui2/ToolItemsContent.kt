/*
 * Composable body for one lazy-list item that lays out one row of tool cards, taken from items at
 * the item index. The row is a layout node with matching edge padding and gaps, scaled by a
 * remembered graphics-layer block tied to selectedState. Each ToolTheme becomes a card with a
 * shared-bounds transition keyed on the theme, a title, a getter over bookmarks and a click that
 * passes the theme to onItemClick. A lone tool gets a spacer of equal weight after it.
 */
package app.mood.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.mood.res.StringResources
import app.mood2.ComposeNodeUtils
import app.mood2.ComposerUpdater
import app.mood2.CoroutineLaunchers
import app.mood2.throwInvalidApplier
import app.screens.toolbox.ToolsHomeCardContent
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.tools.home.BooleanValueGetter
import org.lanmenia.telviren.screens.home.tools.home.InvokeWithItem
import org.lanmenia.telviren.screens.home.tools.home.ScaleWhenEnabled
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.home.ToolsUiState

/**
 * Each inner list in items is one row of cards; itemSpacing is a dp value used both as the row's
 * horizontal padding and as the gap between cards.
 */
internal class ToolItemsContent(
    private val items: List<List<ToolTheme>>,
    private val itemSpacing: Float,
    private val selectedState: MutableState<Int>,
    private val transitions: SharedTransitionScope,
    flags: Int,
    private val motion: AnimatedContentScope,
    private val bookmarks: MutableState<Boolean>,
    private val quoteCount: MutableState<Int>,
    private val onItemClick: ToolsUiState,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemsScope: LazyItemScope,
        spaceIndex: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 0x6 describe itemsScope; when the caller left them at zero the composer is asked,
        // giving 4 for changed and 2 for unchanged.
        if ((changed and 0x6) == 0) {
            dirty = (if (composer.changed(itemsScope)) 4 else 2) or changed
        }
        // Bits 0x30 do the same for spaceIndex: 32 for changed, 16 for unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(spaceIndex)) 32 else 16)
        }

        // Nothing changed since the last composition: keep the previous output.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            // Skipping needs 146 under the mask 0x93: itemsScope unchanged (2), spaceIndex
            // unchanged (16) and bit 0x80 from the caller; with changed = 0 and nothing new, dirty
            // is 18, which fails the test and recomposes.
            composer.skipToGroupEnd()
        } else {
            // The lazy list's item count must not exceed items.size, otherwise this lookup throws.
            val row = items.get(spaceIndex)
            val spacing = itemSpacing
            val paddedModifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(horizontal = Dp(spacing))

            val scaleState = selectedState
            val scaleChanged = composer.changed(scaleState)
            var scaleBlock = composer.rememberedValue()
            // The scale block is rebuilt only on first composition or when composer.changed
            // reports a different selectedState, so it is not rebuilt on every recomposition.
            if (scaleChanged || scaleBlock === Composer.Empty) {
                scaleBlock = ScaleWhenEnabled(scaleState)
                composer.updateRememberedValue(scaleBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layerModifier = paddedModifier.graphicsLayer(scaleBlock as GraphicsLayerScope.() -> Unit)

            // Row layout node, written out as the inlined Row expands.
            val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(Dp(spacing)), Alignment.Top, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(layerModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                throwInvalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a fresh layout node is created; on later compositions the
            // existing node is reused and only its changed properties are written.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            ComposerUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when the node is new or the remembered hash differs
            // from the current one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ComposeNodeUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposerUpdater.set(composer, ComposeUiNode.SetModifier, materialized)

            val rowScope = RowScopeInstance
            // Every group started here must be closed in the same order, or the composer's slot
            // table falls out of step.
            composer.startReplaceableGroup(-1905141909)
            for (toolTheme in row) {
                val transitionScope = transitions
                val itemModifier = with(rowScope) {
                    with(transitionScope) {
                        // Keying the shared content state on the toolTheme pairs this card with
                        // the element of the same theme in the other animated content.
                        Modifier.sharedBounds(
                        transitionScope.rememberSharedContentState(toolTheme),
                        motion,
                    ) }.weight(1.0f, true)
                }

                val title: String
                // The two branches use different group keys, so switching a card between them does
                // not reuse the other branch's slots.
                if (toolTheme != ToolTheme.QUOTES) {
                    composer.startReplaceableGroup(-2139384147)
                    title = StringResources.string(composer, toolTheme.titleRes)
                    composer.endReplaceableGroup()
                } else {
                    // The quotes title is formatted with the current quote count.
                    composer.startReplaceableGroup(-2139384032)
                    title = StringResources.formatted(toolTheme.titleRes, arrayOf<Any>(quoteCount.value), composer)
                    composer.endReplaceableGroup()
                }

                val bookmarkState = bookmarks
                val bookmarkChanged = composer.changed(bookmarkState)
                var onBookmark = composer.rememberedValue()
                // Each loop pass reads its own remembered slot in order, so every card keeps its
                // own BooleanValueGetter over the shared bookmarks state.
                if (bookmarkChanged || onBookmark === Composer.Empty) {
                    onBookmark = BooleanValueGetter(bookmarkState)
                    composer.updateRememberedValue(onBookmark)
                }

                @Suppress("UNCHECKED_CAST")
                ToolsHomeCardContent.render(
                    toolTheme,
                    title,
                    itemModifier,
                    null,
                    onBookmark as () -> Unit,
                    InvokeWithItem(onItemClick, toolTheme),
                    composer,
                    0,
                )
            }

            composer.endReplaceableGroup()
            composer.startReplaceableGroup(176567649)
            // A single tool still takes only half of the row.
            if (row.size == 1) {
                CoroutineLaunchers.spacer(
                    composer,
                    with(rowScope) { Modifier.weight(1.0f, true) },
                )
            }

            composer.endReplaceableGroup()
            // Closes the layout node opened with startReusableNode.
            composer.endNode()
        }
    }
}
