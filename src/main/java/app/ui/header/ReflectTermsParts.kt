package app.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions
import app.theme.AppTheme

/** Height of the AI terms' closing illustration. */
val imageHeight = 220.dp

/** Space above the AI terms' privacy link, and above their buttons (where the gradient starts). */
val AppDimensions.footnoteSpacing: Dp get() = 8.dp
val AppDimensions.buttonsTopSpacing: Dp get() = 32.dp

/** A titled paragraph of the AI terms. */
@Composable
fun TermsSection(title: String, body: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, color = AppTheme.colors.primaryText, fontWeight = FontWeight.SemiBold, style = AppTheme.typography.body)
        Text(text = body, color = AppTheme.colors.secondaryText, style = AppTheme.typography.body)
    }
}
