/*
 * Shows a tools section that lists the first three tools and keeps the rest as an overflow list
 * behind an expand state. The visible list, the overflow list, the expand flag and a label value
 * are each remembered in their own slot and rebuilt only when their inputs change. All of this
 * runs inside a restart group, so the function can be rerun on its own.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.data.local.entity.Mood
import recompose.RecomposeLambda

/**
 * Tools section showing the first three tools, with the rest behind an expand toggle.
 *
 * @param tools List of [HomeTool] to display.
 */
@Suppress("UNCHECKED_CAST")
fun Content(
    changed: Int,
    composer: Composer,
    mood: () -> Mood,
    onClickAllTools: () -> Unit,
    onClickTool: (HomeTool) -> Unit,
    modifier: Modifier,
    tools: List<HomeTool>,
) {
    // The restart group opened here is closed at the end by endRestartGroup. Every changed and
    // rememberedValue call between them must run in the same order on every composition, or the
    // remembered slots would be matched with the wrong values.
    val restartComposer = composer.startRestartGroup(-950534909)
    val toolsChanged = restartComposer.changed(tools)
    var rememberedVisible = restartComposer.rememberedValue()
    if (toolsChanged || rememberedVisible === Composer.Empty) {
        // take(3) returns the whole list when there are fewer than three tools.
        rememberedVisible = tools.take(3)
        restartComposer.updateRememberedValue(rememberedVisible)
    }
    val visibleTools = rememberedVisible as List<HomeTool>
    // tools is checked a second time because this check belongs to the overflow slot, separate
    // from the visible list's slot.
    val overflowChanged = restartComposer.changed(tools)
    var rememberedOverflow = restartComposer.rememberedValue()
    if (overflowChanged || rememberedOverflow === Composer.Empty) {
        // For five tools, the visible list holds indices 0–2 and this sublist holds indices 3–4.
        // For three or fewer tools, the overflow is empty.
        rememberedOverflow = if (tools.size > 3) tools.subList(3, tools.size) else emptyList()
        restartComposer.updateRememberedValue(rememberedOverflow)
    }
    val overflowTools = rememberedOverflow as List<HomeTool>
    // The expanded state starts over whenever the mood changes
    val moodChanged = restartComposer.changed(mood())
    var rememberedExpanded = restartComposer.rememberedValue()
    if (moodChanged || rememberedExpanded === Composer.Empty) {
        rememberedExpanded = mutableStateOf(false, structuralEqualityPolicy())
        restartComposer.updateRememberedValue(rememberedExpanded)
    }
    val expanded = rememberedExpanded as MutableState<Boolean>
    // The label is recomputed whenever expanded flips or the overflow list changes.
    val labelChanged = restartComposer.changed(expanded.value) or restartComposer.changed(overflowTools)
    var rememberedLabel = restartComposer.rememberedValue()
    if (labelChanged || rememberedLabel === Composer.Empty) {
        // The first value is chosen only while the section is collapsed and there are overflow
        // tools. Both the expanded case and the no-overflow case use the second value.
        rememberedLabel = if (!expanded.value && overflowTools.isNotEmpty()) 2131820732 else 2131820731
        restartComposer.updateRememberedValue(rememberedLabel)
    }
    val labelRes = (rememberedLabel as Number).toInt()

    CheckInSectionContent3(
        modifier.fillMaxWidth(1.0f),
        null,
        composableLambda(
            restartComposer,
            1524073066,
            true,
            ToolsSectionContent(mood, visibleTools, overflowTools, onClickTool, expanded, onClickAllTools, labelRes)
        ),
        restartComposer,
        384,
        2
    )
    // endRestartGroup returns null when there is no scope to restart. When a scope does exist,
    // updateScope stores a RecomposeLambda built from the same arguments, so the runtime can rerun
    // this function by itself.
    restartComposer.endRestartGroup()?.updateScope(
        RecomposeLambda(tools, modifier, mood, onClickTool, onClickAllTools, changed, 1)
    )
}
