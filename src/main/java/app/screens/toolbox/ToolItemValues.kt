package app.screens.toolbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

// The names the toolbox row's cards (AnimatedToolContent, VideoToolItem) read.

/** A tool whose picture is a photo that fills its whole card (a video's or a lesson's), not a drawing on its theme's colours. */
typealias FullBleedTool = ToolCard

/** A card of the toolbox row (ToolsScreen's itemWidth / itemHeight). */
val ToolItemWidth = 96.dp
val ToolItemHeight = 112.dp

/** The key the card's picture is cached under. */
fun HomeTool.itemKey(): String = imageCacheKey()

/** The card's background: its theme (whose brush it is drawn with). */
val HomeTool.background: ToolTheme get() = theme

/** The card's picture. */
val HomeTool.image: Any? get() = thumbnail

/** A card's title. */
@Composable
fun toolTitleStyle(): TextStyle = toolCardTitleStyle()

/** The colours a best-self tool's card is drawn on (QuaraViaCard): its theme's. */
val HomeTool.gradient: ToolTheme get() = theme

/** The theme's gradient as a brush. */
fun ToolTheme.toBrush(): Brush = brush

/** A saved best selfie, as its toolbox card (AnimatedToolItemContent, ImageTitleCardContent) names it. */
typealias ZendaRix = HomeTool.ZendaRix
