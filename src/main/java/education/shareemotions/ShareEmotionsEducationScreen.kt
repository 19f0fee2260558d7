package education.shareemotions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.AppTheme
import app.ui.buttons.IconButton
import app.ui.buttons.PrimaryButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.education.shareemotions.ShareEmotionsViewModel

/** Explains sharing check-ins with friends; the button leads to the friends tab. */
@Composable
fun ShareEmotionsEducationScreen(navController: NavController, viewModel: ShareEmotionsViewModel = hiltViewModel()) {
    ShareEmotionsEducationContent(viewModel.emotionsHandler)
    handleNavigation(viewModel, navController)
}

@Composable
fun ShareEmotionsEducationContent(state: ShareEmotionsEducationUiState) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)
            .padding(horizontal = AppTheme.dimens.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconButton(R.drawable.ic_close, Modifier.align(Alignment.End), 24f) { state.onBack() }
        Image(painterResource(R.drawable.ic_share_friends), null, Modifier.height(160.dp))
        Text(stringResource(R.string.education_share_emotions_title), color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title, modifier = Modifier.padding(top = AppTheme.dimens.topPadding))
        Text(stringResource(R.string.education_share_emotions_desc), color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body, modifier = Modifier.padding(vertical = AppTheme.dimens.topPadding))
        PrimaryButton(stringResource(R.string.education_share_emotions_button), { state.onNavFriends() },
            Modifier.fillMaxWidth())
    }
}
