/*
 * Renders the hotline screen: a top bar with a chip naming the selected country, a scrolling list
 * of hotline groups, and a country picker dialog. MentalHealthScreen takes uiState from the view
 * model and passes it to MentalHealthContent. MentalHealthContent collects the country list, the
 * selected country and the hotline groups as Compose state, so the UI recomposes when any of them
 * changes. A single dialog callback links the parts. Tapping the chip shows the dialog through
 * CallHotlineAction, and a tap on the backdrop dismisses it. Choosing a country dismisses it
 * before passing the code to uiState.
 */
package app.mentalhealth

import app.navigation.handleNavigation
import app.share.clickableComposed
import app.util.LocalHapticFeedbackEnabled
import app.ui.buttons.IconTextButton
import app.telviren.ui.StepperWithTitle as ScreenWithTopBar
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTextStyles
import app.theme.LocalAppColorPalette
import app.mood2.AppDialog
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.mentalhealth.MentalHealthViewModel

/**
 * Text size of the country name inside the chip.
 */
val FontSize = 15.sp


/**
 * Horizontal padding inside the country chip.
 */
val ItemPadding = 12.dp

/**
 * The view model comes from Hilt unless a caller passes one in.
 */
@Composable
fun MentalHealthScreen(
    navController: NavController,
    viewModel: MentalHealthViewModel = hiltViewModel()
) {
    // The content receives only uiState, so it does not depend on the view model or on navigation.
    MentalHealthContent(viewModel.uiState)
    // Hands the NavController to the view model's navigation handling; this call happens during
    // composition, after the content is emitted.
    viewModel.handleNavigation(navController)
}

@Composable
fun MentalHealthContent(uiState: MentalHealthUiState) {
    // Read here and captured by CallHotlineAction, so the chip handler uses the context and
    // haptics flag of this composition.
    val context = LocalContext.current
    val hapticsEnabled = LocalHapticFeedbackEnabled.current
    // collectAsState with no initial value works on StateFlow and starts from its current value;
    // reading through by makes this composable recompose when any of the three changes.
    val countries by uiState.countries.collectAsState()
    val selectedCountry by uiState.selectedCountry.collectAsState()
    val countryHotlines by uiState.countryHotlines.collectAsState()

    // One callback instance is shared by the chip handler, AppDialog and both dismiss paths, so
    // show and dismiss called on it decide whether the picker is visible.
    val dialogState = rememberDialogState()

    // ScreenWithTopBar is an import alias. In the chip, clip comes before background and clickable
    // so the ripple stays inside the rounded corners, and padding comes after clickable so the
    // padded area also takes taps.
    ScreenWithTopBar(
        modifier = Modifier.fillMaxSize(),
        navigationIcon = {
            IconTextButton(
                R.drawable.ic_arrow_back,
                contentDescription = stringResource(R.string.back),
                onClick = uiState.onNavBackClick,
            )
        },
        actions = {
            // Chip showing the selected country; opens the country picker dialog
            Row(
                modifier = Modifier.clip(RoundedCornerShape(LocalAppDimensions.current.cornerRadius)).background(
                    LocalAppColorPalette.current.surfaceB,
                    RoundedCornerShape(LocalAppDimensions.current.cornerRadius)
                ).clickable(
                    onClick = CallHotlineAction(context, hapticsEnabled, dialogState)
                ).padding(
                    horizontal = ItemPadding,
                    vertical = LocalAppDimensions.current.spacingMedium
                ),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the selected country's name and updates when selectedCountry emits.
                Text(
                    text = selectedCountry.name,
                    fontSize = FontSize
                )
                // The test tag lets UI tests find the chip; taps on the icon reach the Row's
                // clickable.
                Icon(
                    painter = painterResource(R.drawable.mood_flag_circle_filled),
                    contentDescription = stringResource(R.string.change_country),
                    modifier = Modifier.padding(top = LocalAppDimensions.current.spacingXs).testTag("mental_health_country_button"),
                    tint = LocalAppColorPalette.current.accentEnd
                )
            }
            Spacer(modifier = Modifier.width(LocalAppDimensions.current.spacingMedium))
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(top = paddingValues.calculateTopPadding()).fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            // Heading above the groups, inset by screenPadding on both sides.
            Text(
                text = stringResource(R.string.hot_lines_top_title),
                modifier = Modifier.padding(horizontal = LocalAppDimensions.current.screenPadding),
                color = LocalAppColorPalette.current.accentEnd,
                fontWeight = FontWeight.SemiBold,
                style = LocalAppTextStyles.current.displayLarge
            )
            // One section per hotline group: a title followed by its entries. An empty items list
            // leaves only the heading.
            countryHotlines.items.forEach { hotlineModel ->
                Text(
                    text = hotlineModel.title,
                    modifier = Modifier.padding(top = LocalAppDimensions.current.sectionSpacing, bottom = LocalAppDimensions.current.spacingMedium).padding(horizontal = LocalAppDimensions.current.screenPadding),
                    color = LocalAppColorPalette.current.tertiary,
                    style = LocalAppTextStyles.current.monoLabel
                )
                // Every entry gets the same test tag, so tests can count entries by matching it.
                hotlineModel.content.forEach { actionModel ->
                    MentalHealthItem(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalAppDimensions.current.spacingSmall).padding(bottom = LocalAppDimensions.current.itemSpacing).testTag("mental_health_item_tag"),
                        actionModel = actionModel
                    )
                }
            }
            // Bottom space so the last entry does not sit against the edge when the list is
            // scrolled to its end.
            Spacer(modifier = Modifier.height(LocalAppDimensions.current.spacingLarge))
        }
    }

    // usePlatformDefaultWidth = false lets the dialog content span the window width, so the
    // full-size Box below can cover the screen.
    AppDialog(dialogState, DialogProperties(usePlatformDefaultWidth = false)) {
        // The Box fills the dialog, and its click handler is DismissDialogAction, so taps on the
        // backdrop around the picker close the dialog.
        Box(
            modifier = Modifier.fillMaxSize().clickableComposed(
                true,
                DismissDialogAction(dialogState)
            ).testTag("mental_health_country_picker_dialog")
        ) {
            // Aligned to the top end and offset down by the top bar height plus spacingSmall, and
            // in from the end by spacingMedium plus spacingXs, so the picker sits below the chip.
            // The selected code is passed along with the list.
            CountryPicker(
                countries = countries,
                selectedCountryCode = selectedCountry.code,
                modifier = Modifier.align(Alignment.TopEnd).padding(
                    top = LocalAppDimensions.current.topBarHeight + LocalAppDimensions.current.spacingSmall,
                    end = LocalAppDimensions.current.spacingMedium + LocalAppDimensions.current.spacingXs
                ),
                onCountrySelected = CountrySelectedAction(
                    dialogState = dialogState,
                    uiState = uiState
                )
            )
        }
    }
}
