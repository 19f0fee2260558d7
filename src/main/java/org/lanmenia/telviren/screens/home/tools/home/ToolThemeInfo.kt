package org.lanmenia.telviren.screens.home.tools.home

import androidx.compose.ui.graphics.Brush
import app.quotes.nav.QuotesRoute
import app.rethink.RethinkRoute
import breathe.BreatheRoute
import org.lanmenia.telviren.R

/** The theme's name on its card and screen. */
val ToolTheme.titleRes: Int
    get() = when (this) {
        ToolTheme.BEST_SELF -> R.string.tool_theme_best_self
        ToolTheme.BEST_SELFIE -> R.string.tool_theme_best_selfie
        ToolTheme.BURN_NEGATIVE -> R.string.tool_theme_burn_negative
        ToolTheme.BEST_MOMENT -> R.string.tool_theme_best_moment
        ToolTheme.BREATHE -> R.string.tool_theme_breathe
        ToolTheme.QUOTES -> R.string.tool_theme_quotes
        ToolTheme.MOVE -> R.string.tool_theme_move
        ToolTheme.LEARN -> R.string.tool_theme_learn
        ToolTheme.MINDFULNESS -> R.string.tool_theme_mindfulness
        ToolTheme.RETHINK -> R.string.tool_theme_rethink
        ToolTheme.CONNECTIONS -> R.string.tool_theme_connections
        ToolTheme.CREATIVITY -> R.string.tool_theme_creativity
    }

/** The line under the theme's title on its screen. */
val ToolTheme.descriptionRes: Int
    get() = when (this) {
        ToolTheme.BEST_SELF -> R.string.tool_theme_best_self_description
        ToolTheme.BEST_SELFIE -> R.string.tool_theme_best_selfie_description
        ToolTheme.BURN_NEGATIVE -> R.string.tool_theme_burn_negative_description
        ToolTheme.BEST_MOMENT -> R.string.tool_theme_best_moment_description
        ToolTheme.BREATHE -> R.string.tool_theme_breathe_description
        ToolTheme.QUOTES -> R.string.tool_theme_quotes_description
        ToolTheme.MOVE -> R.string.tool_theme_move_description
        ToolTheme.LEARN -> R.string.tool_theme_learn_description
        ToolTheme.MINDFULNESS -> R.string.tool_theme_mindfulness_description
        ToolTheme.RETHINK -> R.string.tool_theme_rethink_description
        ToolTheme.CONNECTIONS -> R.string.tool_theme_connections_description
        ToolTheme.CREATIVITY -> R.string.tool_theme_creativity_description
    }

/** The theme's name and description under the names the collection screens read. */
val ToolTheme.title: Int get() = titleRes
val ToolTheme.label: Int get() = titleRes
val ToolTheme.description: Int get() = descriptionRes

/**
 * The screen a theme card opens: the breathing exercises, the quotes, the rethink tools, the
 * learn lessons, the best-self tools, or the videos of a strategy theme.
 */
val ToolTheme.route: String
    get() = when (this) {
        ToolTheme.BREATHE -> BreatheRoute.route
        ToolTheme.QUOTES -> QuotesRoute.buildRoute(null, 0, null)
        ToolTheme.MOVE, ToolTheme.MINDFULNESS, ToolTheme.CONNECTIONS, ToolTheme.CREATIVITY -> "tools/videoTool/$this"
        ToolTheme.LEARN -> "tools/learn"
        ToolTheme.RETHINK -> RethinkRoute.ROUTE.route
        ToolTheme.BEST_SELF, ToolTheme.BEST_SELFIE, ToolTheme.BURN_NEGATIVE, ToolTheme.BEST_MOMENT -> "tools/quaraVia"
    }

/** The theme's gradient, as the border of its cards. */
fun ToolTheme.border(): Brush = brush

/** Shown on a theme's card while its picture loads. */
val ToolTheme.placeholderRes: Int
    get() = R.drawable.tools_filled

/** The theme card's picture. */
val ToolTheme.imageUrl: Any
    get() = placeholderRes
