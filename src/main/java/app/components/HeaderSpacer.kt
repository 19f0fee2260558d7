package app.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions

/** Room for the status bar and the top bar above a full-screen step's header. */
@Composable
fun HeaderSpacer() = Spacer(Modifier.statusBarsPadding().height(LocalAppDimensions.current.topBarHeight))
