package app.ui.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.theme.MoodPalette
import app.theme.AppTypography as AppTextStyles

@Composable
internal fun ColumnScope.MoodTitleColumn(text: String) {
    // The placeholder takes all height left in the column through weight. The two text lines below
    // keep their natural height.
    Image(
        painter = painterResource(R.drawable.mood_not_selected),
        contentDescription = stringResource(R.string.unknown),
        modifier = Modifier.weight(1f).fillMaxWidth(),
    )
    // The top padding separates the name from the image above.
    Text(
        text = text,
        style = AppTextStyles.Body.copy(color = MoodPalette.DefaultOnSurface),
        modifier = Modifier.padding(top = MoodTitleTopPadding),
    )
    Text(
        text = stringResource(R.string.not_updated_yet),
        style = AppTextStyles.Body.copy(color = MoodPalette.MidGray),
    )
}
