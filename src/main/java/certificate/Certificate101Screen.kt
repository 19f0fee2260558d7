package certificate

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import java.time.LocalDate
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.journey.certificate.Certificate101ViewModel

/**
 * The Emotions 101 certificate (route "certificate1001", opened once the journey's last step is done): its
 * stages one after the other (what was finished, then the certificate with the day the last step was completed,
 * then the same with the share button); the view model leaves after the last stage, the close button at once.
 */
@Composable
fun Certificate101Screen(
    navController: NavController,
    viewModel: Certificate101ViewModel = hiltViewModel(),
) {
    Certificate101Content(viewModel.stepsState)
    handleNavigation(viewModel, navController)
}

@Composable
fun Certificate101Content(uiState: Certificate101UiState) {
    val stage by uiState.transitionIndex.collectAsStateWithLifecycle()
    val lastStep by uiState.lastStepCompleted.collectAsStateWithLifecycle(null)
    val colors = LocalAppColorPalette.current
    val dimensions = LocalAppDimensions.current
    Box(modifier = Modifier.fillMaxSize().background(colors.background)) {
        Crossfade(targetState = stage, label = "certificate stage") { shown ->
            if (shown == 0) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(dimensions.edgePadding),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.journey_emotions_101_title),
                        color = colors.textPrimary,
                        style = LocalTypography.current.headline,
                    )
                    Text(
                        text = stringResource(R.string.journey_emotions_101_description),
                        modifier = Modifier.padding(top = dimensions.spacingSmall),
                        color = colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.body,
                    )
                }
            } else {
                CertificateDate(
                    modifier = Modifier.fillMaxSize(),
                    date = lastStep?.localCompletedAt?.toLocalDate() ?: LocalDate.now(),
                )
            }
        }
        Box(modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(dimensions.edgePadding)) {
            IconTextButton(iconRes = R.drawable.ic_close_x, onClick = { uiState.onNavBackClick() })
        }
        if (stage == CERTIFICATE_TRANSITIONS - 1) {
            Button(
                text = stringResource(R.string.share),
                onClick = { uiState.onShareBtnClick() },
                modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(dimensions.edgePadding),
            )
        }
    }
}
