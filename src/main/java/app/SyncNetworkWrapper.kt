package app

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The camera screen's frame: a scaffold with the given colours and top bar around [content]. */
@Composable
fun SyncNetworkWrapper(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        containerColor = backgroundColor,
        contentColor = contentColor,
        content = content,
    )
}
