package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R

/** The back arrow of a screen's top bar. */
@Composable
fun BackButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconTextButton(
        iconRes = R.drawable.ic_back_arrow,
        modifier = modifier,
        contentDescription = stringResource(R.string.back),
        onClick = onClick,
    )
}

/** The cross that closes a screen or a sheet. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconTextButton(
        iconRes = R.drawable.ic_close_x,
        modifier = modifier,
        contentDescription = stringResource(R.string.close),
        onClick = onClick,
    )
}
