/*
 * Renders one row of the tool list: it takes the tool at the given index, adds bottom padding from
 * the theme, and shows it in TakeAwayMoodSection. It skips this work when the change flags and the
 * composer say nothing changed. A click handler built from the mood provider is remembered between
 * runs.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import callbacks.MoodAction
import app.screens.toolbox.HomeTool
import app.repository.ReflectTakeAway
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.data.local.entity.Mood
import app.theme.LocalAppDimensions as LocalDimensions

class ToolListItem(
    val tools: List<ReflectTakeAway>,
    val mood: () -> Mood,
    changed2: Int,
    val onClickAllTools: () -> Unit,
    val changed1: Int
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changedFlags: Int
    ) {
        // If the caller left bits 1–2 of changedFlags empty, the composer is asked whether
        // itemScope changed, which adds 4 if it did and 2 if not. Index does the same with bits
        // 4–5, adding 32 or 16.
        var dirty = if ((changedFlags and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip when neither the scope nor the index changed
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tool = tools[index]
            val modifier = Modifier.padding(bottom = composer.consume(LocalDimensions).padding)
            val mood = this.mood
            val moodChanged = composer.changed(mood)
            // The handler is rebuilt only when the mood provider differs from the remembered one,
            // or on the first run when the slot still holds Composer.Empty.
            var onClick = composer.rememberedValue()
            if (moodChanged || onClick === Composer.Empty) {
                onClick = MoodAction(mood, 3)
                composer.updateRememberedValue(onClick)
            }
            // The last argument moves bits 19–21 of changed1 down to bits 10–12. For example, bit
            // 19 (0x80000) shifted right by 9 becomes 0x400.
            TakeAwayMoodSection(
                tool,
                modifier,
                onClick as () -> Mood,
                onClickAllTools,
                composer,
                (changed1 shr 9) and 0x1c00
            )
        }
    }
}
