/*
 * Fills a flow row with an input for new strengths, one tag for each selected strength, and a
 * closing full-width spacer. Typed text goes to onAddStrength and tag clicks go to onSelect, each
 * behind a filter.
 */
package app.quaravia.createflow

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.zalbenor.TagLayout.TagGroup
import app.zalbenor.TagInputField
import app.theme.LocalAppColorPalette
import app.theme.AppDimensions as ThemeDimens

@Composable
fun FlowRowScope.StrengthFlowRowContent(
    onAddStrength: (String) -> Unit,
    selectedStrengths: List<String>,
    existing: Set<String>,
    enabled: List<String>,
    onSelect: (String) -> Unit
) {
    // The wrapper lambda is remembered on onAddStrength, so it is rebuilt only when that callback
    // changes; null text is dropped.
    TagInputField(
        listColors = listOf(LocalAppColorPalette.current.primaryText),
        onAddNewTag = remember(onAddStrength) {
            { text: String? ->
                if (text != null) {
                    onAddStrength(text)
                }
            }
        },
        modifier = Modifier.height(StrengthInputHeight)
    )
    for (tag in selectedStrengths) {
        // A tag renders enabled only when existing contains it, so selected strengths absent from
        // existing still show, but disabled.
        TagGroup(
            tag = tag,
            enabled = existing.contains(tag),
            items = listOf(LocalAppColorPalette.current.primaryText),
            onTagClick = { value: String ->
                // Only passes the tag on while fewer than three are chosen, or when it is already in the set.
                if (enabled.size < 3 || existing.contains(value)) {
                    // For example, with three entries in enabled, a click on a tag missing from
                    // existing is ignored, while a tag in existing still reaches onSelect.
                    onSelect(value)
                }
            }
        )
    }
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(ThemeDimens.current.large)
    )
}
