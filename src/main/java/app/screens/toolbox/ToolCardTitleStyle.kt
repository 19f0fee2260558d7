package app.screens.toolbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.theme.LocalTypography

/** The title style of a tool's card in the toolbox rows: the theme's card title. */
@Composable
fun toolCardTitleStyle(): TextStyle = LocalTypography.current.cardTitle
