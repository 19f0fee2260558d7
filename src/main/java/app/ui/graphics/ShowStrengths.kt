package app.ui.graphics

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppTheme
import coil.compose.AsyncImage
import org.lanmenia.telviren.R

/**
 * A best selfie: the picture (none yet: the card's background) with the role and the chosen strengths
 * written over its lower part. editModeToggled marks the card on the detail page, where each part can
 * be changed; there the labels of the two parts are shown as well.
 */
@Composable
fun showStrengths(
    role: String?,
    strengths: List<String>?,
    uri: Uri?,
    modifier: Modifier = Modifier,
    editModeToggled: Boolean = false,
) {
    // The card fills what its caller gives it (ItemCard passes no modifier, only its own fixed-size box).
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(AppTheme.dimens.cardCornerRadius))
            .background(AppTheme.colors.cardBackground),
        contentAlignment = Alignment.BottomStart,
    ) {
        if (uri != null && uri != Uri.EMPTY && uri.toString().isNotBlank() && uri.toString() != "null") {
            AsyncImage(
                model = uri,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))))
                .padding(AppTheme.dimens.spacing),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.smallSpacing),
        ) {
            if (editModeToggled) {
                Text(stringResource(R.string.tool_details_role_title), color = Color.White, style = AppTheme.typography.caption)
            }
            Text(
                text = role.orEmpty(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.headlineSmall,
            )
            if (editModeToggled) {
                Text(stringResource(R.string.tool_details_strengths_title), color = Color.White, style = AppTheme.typography.caption)
            }
            Text(
                text = strengths.orEmpty().joinToString(" · "),
                color = Color.White,
                style = AppTheme.typography.body,
            )
        }
    }
}

/** The continue action of a creation step. */
typealias NextButtonAction = () -> Unit

/**
 * The role and the strengths as a card without a picture (the selfie page's preview); onEdit, when
 * given, makes the card open the editor.
 */
@Composable
fun StrengthsCardLayout(
    role: String,
    strengths: List<String>,
    modifier: Modifier = Modifier,
    onEdit: (() -> Unit)?,
) {
    showStrengths(
        role = role,
        strengths = strengths,
        uri = null,
        modifier = if (onEdit != null) modifier.clickable(onClick = onEdit) else modifier,
    )
}
