package app.screens.toolbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.theme.LocalTypography

/** The title style of a tool's card in the toolbox rows: the theme's small title, so a word of a name fits the card's width. */
@Composable
fun toolCardTitleStyle(): TextStyle = LocalTypography.current.titleSmall
