package app.checkin.describe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import org.lanmenia.telviren.R

/**
 * The small "+" badge at the end of the mood icon while the check-in has one mood: tapping the icon opens the mood
 * search to add a second one.
 */
@Composable
fun AddMoodHint(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(AppTheme.dimensions.spacingMedium)
            .clip(CircleShape)
            .background(AppTheme.colors.buttonBackground),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_add_plus),
            contentDescription = null,
            tint = AppTheme.colors.buttonContent,
        )
    }
}
