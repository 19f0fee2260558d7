package app.toolitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.screens.toolbox.HomeTool
import app.theme.LocalAppColorPalette

/** A Best Self tool as its creation steps read it. */
typealias ToolInfo = HomeTool.QuaraViaTool

/** The look of a tool's creation pages: the colour they are drawn on. */
class ToolStyle(val backgroundColor: Color) {
    val background: Color get() = backgroundColor
}

/** The pages of a Best Self tool are drawn on the app's background. */
val HomeTool.QuaraViaTool.style: ToolStyle
    @Composable get() = ToolStyle(LocalAppColorPalette.current.background)

/** The same style, under the name the selfie page reads it by. */
val HomeTool.QuaraViaTool.colors: ToolStyle
    @Composable get() = style
