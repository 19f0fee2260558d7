/*
 * Shows a screen for rating one tool's strategy. RateStrategyRoute gets a Hilt view model and
 * passes its screenState to ToolScreen, which reads the tool and favorite flag from that state's
 * flows and renders them through ToolCard above a list of rating options. User actions go back
 * only through callbacks on the state object: close, done, bookmark toggle and rate. Choosing a
 * rating sets a local flag that disables the list, and a NOT_HELPFUL choice also opens the
 * feedback sheet composed after the scaffold. ToolCard picks one of two layouts for image and
 * title based on showBorder.
 */
package app.briralin.bookmark

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import animation.StaggeredColumn
import app.screens.toolbox.HomeTool
import app.ui.buttons.IconTextButton as AppIconButton
import app.telviren.ui.StepperWithTitle as ScreenWithTopBar
import feedback.RateFeedbackSheet
import coil.compose.AsyncImage as ToolImage
import navigation.ScreenCallbacks
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel
import app.ui.bottomsheet.rememberBottomSheetController as rememberSheetState
import app.ui.components.VerticalSpacer
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppDimensions as LocalDimens


/**
 * Used as the dp corner radius of ToolCard's Card, so 40f gives 40.dp rounded corners.
 */
const val ItemSpacing = 40f
/**
 * Horizontal dp padding around the image when ToolCard has showBorder false; 50f insets the image
 * 50.dp on each side.
 */
const val IconPadding = 50f

/**
 * Collects the tool and favorite flows as Compose state so the screen recomposes when either
 * emits; while toolItem is null only the spacers and rating list appear.
 */
@Composable
fun ToolScreen(uiState: RateStrategyToolUiState) {
    val context = LocalContext.current
    val toolItem by uiState.toolItem.collectAsState()
    val isMarkedAsFavorite by uiState.isMarkedAsFavorite.collectAsState()
    // Plain remember, so the flag lasts for this composition; once set it stays true and the list
    // stays disabled, so a second rating cannot be sent from it.
    val showFeedbackFlag = remember { mutableStateOf(false) }
    val sheetState = rememberSheetState()

    // System back uses the same handler as the close icon, so both exits take one path.
    BackHandler(onBack = uiState.onCloseBtnClick)

    ScreenWithTopBar(
        modifier = Modifier.navigationBarsPadding(),
        backgroundColor = LocalAppColors.current.screenBackground,
        navigationIcon = {
            AppIconButton(
                iconRes = 2131232194,
                contentDescription = stringResource(2131821630),
                onClick = uiState.onCloseBtnClick
            )
        },
        actions = {
            AppIconButton(
                iconRes = 2131232075,
                contentDescription = stringResource(2131820973),
                onClick = uiState.onDoneClick
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = LocalDimens.current.screenPadding)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Copied to a local val because a property delegated with by cannot be smart cast
            // after the null check.
            val tool = toolItem;
            if (tool != null) {
                // The weight of 1f makes the Column measure the spacers and rating list first and
                // give the card whatever height is left. showBorder is false only for the
                // MINDFULNESS tool type, which puts the title inside the card. The background is
                // overridden with a solid color instead of the theme brush.
                ToolCard(
                    toolItem = tool,
                    isMarkedAsFavorite = isMarkedAsFavorite,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(LocalDimens.current.cardPadding),
                    showBorder = uiState.toolType != ToolTheme.MINDFULNESS,
                    background = SolidColor(LocalAppColors.current.toolBackground),
                    onToggleBookmark = uiState.onToggleBookmark
                )
            }
            VerticalSpacer()
            StaggeredColumn(
                modifier = Modifier.wrapContentSize(),
                spacing = LocalDimens.current.sectionSpacing,
                delayMillis = 100L
            ) {
                // Each pick sets the flag before forwarding the option, so the list is disabled
                // from the next recomposition on.
                StrategyList(enabled = !showFeedbackFlag.value) { option ->
                    showFeedbackFlag.value = true
                    uiState.onRateClick(option)
                    if (option == RateOption.NOT_HELPFUL) sheetState.show()
                }
            }
            VerticalSpacer()
        }
    }

    // Composed after the scaffold, outside its content, and driven by the same sheetState that the
    // NOT_HELPFUL branch shows.
    RateFeedbackSheet(sheetState, uiState)
}

/**
 * Navigation entry point: the view model comes from Hilt unless a caller passes one, its
 * screenState drives ToolScreen, and the same model and NavController go to ScreenCallbacks.
 */
@Composable
fun RateStrategyRoute(navController: NavController, model: RateStrategyToolViewModel = hiltViewModel()) {
    ToolScreen(model.screenState);
    ScreenCallbacks(model, navController)
}


/**
 * Draws the thumbnail and bookmark toggle in a card that fills the modifier's space. With
 * showBorder false the Column splits the height 0.6 to the image and 0.4 to the title, so 500dp
 * gives 300dp and 200dp. With it true the image takes full width at its own height. The background
 * defaults to the tool theme's brush.
 */
@Composable
fun ToolCard(
    toolItem: HomeTool,
    isMarkedAsFavorite: Boolean,
    modifier: Modifier,
    showBorder: Boolean,
    background: Brush = toolItem.theme.brush,
    onToggleBookmark: () -> Unit,
) {
    Card(
        modifier = modifier.fillMaxSize(),
        shape = RoundedCornerShape(ItemSpacing.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalDimens.current.cardElevation)
    ) {
        // The background is clipped to the cornerRadius shape, which can differ from the Card's
        // ItemSpacing corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(background, RoundedCornerShape(LocalDimens.current.cornerRadius))
        ) {
            // Only the no-border layout stretches the column across the card, so the centered
            // image and title span its width.
            Column(
                modifier = if (!showBorder) Modifier.fillMaxWidth() else Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val imageModifier = if (showBorder) Modifier.fillMaxWidth() else Modifier
                // Thumbnails given as an Int use Fit so the whole image shows; any other model is
                // cropped to fill. Either way it is aligned to the bottom center.
                ToolImage(
                    model = toolItem.thumbnail,
                    contentDescription = null,
                    modifier = if (!showBorder) {
                        imageModifier
                            .weight(0.6f, fill = true)
                            .padding(horizontal = IconPadding.dp)
                    } else {
                        imageModifier
                    },
                    alignment = Alignment.BottomCenter,
                    contentScale = if (toolItem.thumbnail is Int) ContentScale.Fit else ContentScale.Crop
                )
                if (!showBorder) {
                    Text(
                        text = stringResource(2131821788, toolItem.title),
                        modifier = Modifier
                            .weight(0.4f, fill = true)
                            .wrapContentHeight(Alignment.CenterVertically),
                        color = LocalAppColors.current.textPrimary,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.body
                    )
                }
            }
            // Drawn after the Column so it sits over the image at the top end. The icon follows
            // isMarkedAsFavorite and the tap only calls onToggleBookmark, so the icon changes once
            // the caller's favorite state updates.
            AppIconButton(
                iconRes = if (isMarkedAsFavorite) 2131232052 else 2131232050,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(LocalDimens.current.iconPadding),
                contentDescription = stringResource(2131821653),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = LocalAppColors.current.textPrimary.copy(alpha = 0.1f)
                ),
                onClick = onToggleBookmark
            )
        }
    }
    // With showBorder the title is placed below the card instead of inside it
    if (showBorder) {
        // Emitted into the caller's layout rather than the Card. In ToolScreen's Column it lands
        // below the card and is measured before the weighted card takes the remaining height.
        Text(
            text = stringResource(2131821788, toolItem.title),
            color = LocalAppColors.current.textPrimary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body
        )
    }
}
