/*
 * Builds the health step of a check-in: a date card, tiles for sleep, exercise, weather and steps,
 * and a bottom bar with a next button and an optional share button. HealthCheckInStep keeps no
 * check-in values of its own; it draws the values passed in and reports each edit through
 * callbacks such as mutateCheckInDate and mutateCheckInHealthValue. A shared selectedType state
 * links the tiles to a single health value sheet: a tile writes its type, then opens the sheet,
 * which reads that type back. The weather tile asks for location permission first, and a granted
 * permission leads to onRequestWeatherData. CheckInTypeButton draws every tile and dims it when
 * its type is not tracked.
 */
package app.checkin.describe

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkin.edit.EditTaskContent as HealthValuePicker
import app.checkin.edit.ObvaViaBottomSheet as WeatherInfoSheet
import app.checkin.weather.LocationPermissionDialog
import app.mood.getMoodColor
import obvavia.CheckInOption
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode as ShareMode
import app.theme.AppTheme
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.util.LocalHapticFeedbackEnabled as LocalHapticsEnabled
import app.ui.buttons.IconTextButton as AppIconButton
import app.ui.components.CircleIconButton
import ui.datepicker.DateTimePicker as CheckInDatePicker
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.share.clickableComposed as appClickable
import app.util.triggerHapticFeedback as performHapticFeedback
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet as CheckInBottomSheet
import app.ui.bottomsheet.rememberBottomSheetController as rememberCheckInSheetState
import app.mood2.formatDateTime as formatPattern
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Sizes shared by the tiles and the date card. ButtonCornerRadius is far larger than either
 * shape's height, so both corners round fully into a pill.
 */
private val ButtonCornerRadius = 200.dp
private val DateCardHeight = 128.dp
private val ButtonVerticalPadding = 30.dp
private val DateCardHorizontalPadding = 40.dp
private val ButtonHeight = 225.dp
private val ButtonFontSize = 15.sp
private val NextButtonHeight = 60.dp
private val BadgeSize = 20.dp

/**
 * Button for selecting a check-in type.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CheckInTypeButton(
    text: String,
    trackCheckInType: ActivitySource,
    modifier: Modifier,
    iconRes: Int? = null,
    enabled: Boolean,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
    ) {
    // combinedClickable is always given a lambda here. When onLongClick is null, a long press
    // calls nothing. Remembering it per onLongClick instance keeps the same lambda across
    // recompositions until the callback changes.
    val longClick = remember(onLongClick) { { onLongClick?.invoke(); Unit } }
    Column(
        modifier = modifier
            .clip(CircleShape)
            .background(
                LocalAppColors.current.content.copy(alpha = 0.05f),
                RoundedCornerShape(ButtonCornerRadius)
            )
            .combinedClickable(enabled = enabled, onLongClick = longClick, onClick = onClick)
            .padding(vertical = ButtonVerticalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An explicit iconRes wins over the type's own icon. The weather tile uses this to show
        // the current weather icon and falls back to the type icon when that is null. A disabled
        // tile draws the icon at 25% alpha.
        Icon(
            painter = painterResource(iconRes ?: trackCheckInType.iconRes),
            contentDescription = null,
            tint = LocalAppColors.current.content.copy(alpha = if (enabled) 1f else 0.25f)
        )

        // The weighted spacer takes all free height in the fixed-height column. The icon stays at
        // the top and the text sits at the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // A disabled tile shows the type's label instead of its value text. For example, with
        // trackSleep false the sleep tile shows the sleep label rather than the formatted hours,
        // dimmed to 25% alpha.
        Text(
            text = if (enabled) text else stringResource(trackCheckInType.label),
            color = LocalAppColors.current.content.copy(alpha = if (!enabled) 0.25f else 1f),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.copy(
                fontSize = ButtonFontSize,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}

/**
 * Stateless apart from UI state: sheet and dialog controllers, the selected tile type and the
 * derived weather text. All check-in changes go out through the callbacks, and the new values come
 * back in as parameters.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HealthCheckInStep(
    data: WeatherInfoData?,
    trackSleep: Boolean,
    trackWeather: CheckInOption,
    trackExercise: Boolean,
    modifier: Modifier = Modifier,
    trackSteps: Boolean,
    stepCount: Int? = null,
    createdAt: LocalDateTime,
    exerciseMinutes: Int? = null,
    sleepHours: Int? = null,
    moodCategory: MoodCategory,
    sharedWithCount: Int,
    sharingPreferences: SharingPreferences,
    showShareButton: Boolean,
    onHelpClick: () -> Unit,
    onNextClick: () -> Unit,
    mutateCheckInDate: (LocalDateTime) -> Unit,
    mutateCheckInHealthValue: (Int, ActivitySource) -> Unit,
    onEditMode: (Boolean) -> Unit,
    onRequestWeatherData: () -> Unit,
    onSaveWeatherInfo: (WeatherInfoData) -> Unit,
    onSharePreferencesClicked: () -> Unit
) {
    val context = LocalContext.current
    // Passed with the context to every haptic call, so each tile tap respects the user's haptics
    // setting.
    val hapticsEnabled = LocalHapticsEnabled.current
    val scope = rememberCoroutineScope()
    // Recomputed only when data or trackWeather changes. It reads "--" when there is no weather
    // data yet or getTempString gives null.
    val tempString by remember(data, trackWeather) {
        mutableStateOf(data?.getTempString(trackWeather) ?: "--")
    }
    // Null while data is null, which makes the weather tile fall back to the WEATHER type icon.
    val weatherIcon by remember(data) { mutableStateOf(data?.getTempWeatherType()?.iconRes) }
    val weatherDialogState = rememberDialogState()
    val dateSheetState = rememberCheckInSheetState()
    val healthSheetState = rememberCheckInSheetState()
    // Kept as a MutableState rather than a delegate, so the tile click lambdas and the health
    // sheet's selection lambda all read and write the same holder. SLEEP is only the initial value
    // before any tile is tapped.
    val selectedType = remember { mutableStateOf(ActivitySource.SLEEP) }

    // A one-off share setting, when present, takes precedence over the last used mode. The value
    // is re-derived only when a different sharingPreferences instance arrives.
    val shareMode by remember(sharingPreferences) {
        mutableStateOf(
            sharingPreferences.oneOffShareSettings?.shareCheckInMode ?: sharingPreferences.lastShareMode
        )
    }

    // Edit mode follows the visibility of the health value sheet
    val isEditing = healthSheetState.visibilityFlow.collectAsState(initial = false)
    // Keyed on the value, so onEditMode runs once per change of sheet visibility, including an
    // initial false on the first composition.
    LaunchedEffect(isEditing.value) {
        onEditMode(isEditing.value)
    }

    val permissionDialogState = rememberDialogState()
    // Only a denial opens the explanation dialog. A grant is handled by the effect below, which
    // watches the permission status.
    val locationPermission = rememberPermissionState("android.permission.ACCESS_FINE_LOCATION") { granted ->
        if (!granted) {
            permissionDialogState.show()
        }
    }

    // Re-runs whenever the permission status or the weather option changes. Granting permission
    // while weather tracking is on fetches weather at once, and switching tracking to DISABLED
    // fetches nothing.
    LaunchedEffect(locationPermission.status, trackWeather) {
        if (locationPermission.status == PermissionStatus.Granted && trackWeather != CheckInOption.DISABLED) {
            onRequestWeatherData()
        }
    }

    // Outer container for the page. The two bottom sheets, the permission dialog and the weather
    // sheet are composed after it as siblings, so they are not laid out inside the scrolling
    // column.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Provides maxWidth for the tile width calculation. navigationBarsPadding comes before
        // fillMaxSize, so that width already excludes the navigation bar insets.
        BoxWithConstraints(
            modifier = Modifier.navigationBarsPadding().fillMaxSize()
        ) {
            // Only this column scrolls. The bottom button row is aligned to the bottom of the same
            // BoxWithConstraints and is drawn over it.
            Column(
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimensions.horizontalPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppTheme.dimensions.headerHeight)
                ) {
                    // The header holds only this end-aligned button, which forwards taps to
                    // onHelpClick.
                    AppIconButton(
                        iconRes = 2131232078,
                        modifier = Modifier
                            .size(AppTheme.dimensions.iconSize)
                            .align(Alignment.CenterEnd),
                        iconSize = AppTheme.dimensions.iconSize,
                        onClick = onHelpClick
                    )
                }

                Text(
                    text = stringResource(2131820826),
                    modifier = Modifier
                        .padding(top = AppTheme.dimensions.spacingSmall)
                        .height(AppTheme.dimensions.titleHeight + AppTheme.dimensions.titleBottomSpacing),
                    color = AppTheme.colors.title,
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.title
                )

                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingMedium))

                // Check-in date card, opens the date picker sheet
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(DateCardHeight)
                        .clip(CircleShape)
                        .background(
                            AppTheme.colors.content.copy(alpha = 0.05f),
                            RoundedCornerShape(ButtonCornerRadius)
                        )
                        .appClickable(
                            enabled = true,
                            onClick = remember(dateSheetState) { { dateSheetState.show() } }
                        )
                        .padding(horizontal = DateCardHorizontalPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The pattern contains a newline, so the date prints on the first line and the
                    // time on the second.
                    Text(
                        text = createdAt.formatPattern("EEEE MMMM d\nh:mm a"),
                        color = AppTheme.colors.content,
                        style = AppTheme.typography.body.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = painterResource(2131232066),
                        contentDescription = null,
                        tint = AppTheme.colors.content
                    )
                }

                // Three buttons per row share the width left after the paddings and gaps
                val buttonWidth = with(LocalDensity.current) {
                    // Worked example at density 1 with maxWidth 360dp, horizontalPadding 16dp and
                    // spacingSmall 8dp: gaps are 16, total padding is 32 + 16 = 48, and each tile
                    // is (360 - 48) / 3 = 104dp. The math is done in pixels and converted back to
                    // dp.
                    val gaps = AppTheme.dimensions.spacingSmall.toPx() * 2
                    val totalPadding = AppTheme.dimensions.horizontalPadding.toPx() * 2 + gaps
                    ((this@BoxWithConstraints.maxWidth.toPx() - totalPadding) / 3).toDp()
                }

                // Three tiles of buttonWidth with SpaceBetween leave exactly two gaps of
                // spacingSmall, matching the width calculation.
                Row(
                    modifier = Modifier
                        .padding(top = AppTheme.dimensions.spacingSmall)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // A null sleepHours is shown as 0. The type is written before the sheet opens,
                    // so the sheet composes with SLEEP already selected.
                    CheckInTypeButton(
                        text = ActivitySource.SLEEP.formatValue(sleepHours ?: 0),
                        trackCheckInType = ActivitySource.SLEEP,
                        modifier = Modifier
                            .width(buttonWidth)
                            .height(ButtonHeight),
                        enabled = trackSleep,
                        onClick = {
                            performHapticFeedback(context, hapticsEnabled)
                            selectedType.value = ActivitySource.SLEEP
                            healthSheetState.show()
                        }
                    )

                    // Same flow as the sleep tile. A null exerciseMinutes is shown as 0.
                    CheckInTypeButton(
                        text = ActivitySource.EXERCISE.formatValue(exerciseMinutes ?: 0),
                        trackCheckInType = ActivitySource.EXERCISE,
                        modifier = Modifier
                            .width(buttonWidth)
                            .height(ButtonHeight),
                        enabled = trackExercise,
                        onClick = {
                            performHapticFeedback(context, hapticsEnabled)
                            selectedType.value = ActivitySource.EXERCISE
                            healthSheetState.show()
                        }
                    )

                    // The weather tile never opens the health value sheet. A tap opens the weather
                    // sheet once location permission is granted, and otherwise requests the
                    // permission. A long press refetches weather when permission is granted and
                    // otherwise also requests it. The tile is enabled for any weather option other
                    // than DISABLED.
                    CheckInTypeButton(
                        text = stringResource(2131820831, tempString),
                        trackCheckInType = ActivitySource.WEATHER,
                        modifier = Modifier
                            .width(buttonWidth)
                            .height(ButtonHeight),
                        iconRes = weatherIcon,
                        enabled = trackWeather != CheckInOption.DISABLED,
                        onLongClick = {
                            performHapticFeedback(context, hapticsEnabled)
                            if (locationPermission.status == PermissionStatus.Granted) {
                                onRequestWeatherData()
                            } else {
                                locationPermission.launchPermissionRequest()
                            }
                        },
                        onClick = {
                            performHapticFeedback(context, hapticsEnabled)
                            selectedType.value = ActivitySource.WEATHER
                            if (locationPermission.status == PermissionStatus.Granted) {
                                // The weather sheet is shown from the composition's coroutine
                                // scope, not called directly from the click lambda.
                                scope.launch { weatherDialogState.show() }
                            } else {
                                locationPermission.launchPermissionRequest()
                            }
                        }
                    )
                }

                // SpaceBetween with a single child places the steps tile at the start, so it lines
                // up under the sleep tile with the same width.
                Row(
                    modifier = Modifier
                        .padding(top = AppTheme.dimensions.spacingSmall)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // A null stepCount is shown as 0. It opens the shared health sheet with STEPS
                    // selected.
                    CheckInTypeButton(
                        text = ActivitySource.STEPS.formatValue(stepCount ?: 0),
                        trackCheckInType = ActivitySource.STEPS,
                        modifier = Modifier
                            .width(buttonWidth)
                            .height(ButtonHeight),
                        enabled = trackSteps,
                        onClick = {
                            performHapticFeedback(context, hapticsEnabled)
                            selectedType.value = ActivitySource.STEPS
                            healthSheetState.show()
                        }
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingLarge))
            }

            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.horizontalPadding)
            ) {
                // Takes all width the share button leaves. Without the share button it spans the
                // full row.
                Button(
                    onClick = onNextClick,
                    modifier = Modifier
                        .padding(vertical = AppTheme.dimensions.spacingSmall)
                        .height(NextButtonHeight)
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.content,
                        contentColor = AppTheme.colors.background,
                        disabledContainerColor = AppTheme.colors.disabled,
                        disabledContentColor = AppTheme.colors.background
                    )
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowForward,
                        contentDescription = null
                    )
                }

                if (showShareButton) {
                    Box(
                        modifier = Modifier
                            .padding(AppTheme.dimensions.spacingSmall)
                            .size(NextButtonHeight)
                    ) {
                        // PRIVATE gets the neutral themed button with no badge. Every other mode
                        // gets the mood-colored button plus a count badge.
                        when (shareMode) {
                            ShareMode.PRIVATE -> {
                                CircleIconButton(
                                    iconRes = 2131232153,
                                    iconSize = AppTheme.dimensions.iconSize,
                                    size = NextButtonHeight,
                                    tint = AppTheme.colors.iconTint,
                                    backgroundColor = AppTheme.colors.iconBackground,
                                    onClick = onSharePreferencesClicked
                                )
                            }

                            else -> {
                                // Tint and background both come from the mood color, the
                                // background at 20% alpha.
                                CircleIconButton(
                                    iconRes = 2131232126,
                                    iconSize = AppTheme.dimensions.iconSize,
                                    size = NextButtonHeight,
                                    tint = getMoodColor(moodCategory),
                                    backgroundColor = getMoodColor(moodCategory).copy(alpha = 0.2f),
                                    onClick = onSharePreferencesClicked
                                )

                                // Badge with the number of people the check-in is shared with
                                Box(
                                    modifier = Modifier
                                        .size(BadgeSize)
                                        .background(getMoodColor(moodCategory), CircleShape)
                                        .align(Alignment.BottomEnd)
                                ) {
                                    // The count is printed as given, so a 0 is shown too.
                                    Text(
                                        text = sharedWithCount.toString(),
                                        modifier = Modifier.align(Alignment.Center),
                                        color = AppTheme.colors.background,
                                        style = AppTheme.typography.caption
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    CheckInBottomSheet(controller = dateSheetState) {
        val dimensions = LocalAppDimensions.current
        // Remembered against the sheet and callback, so the picker keeps the same lambda across
        // recompositions. Picking a date reports it first, then closes the sheet.
        val onDateSelected = remember(dateSheetState, mutateCheckInDate) {
            { date: LocalDateTime ->
                mutateCheckInDate(date)
                dateSheetState.hide()
            }
        }
        // Dismissing only hides the sheet and leaves createdAt unchanged.
        val onDismiss = remember(dateSheetState) { { dateSheetState.hide() } }
        CheckInDatePicker(
            createdAt,
            Modifier.padding(horizontal = dimensions.horizontalPadding, vertical = dimensions.spacingMedium),
            onDateSelected,
            onDismiss
        )
    }

    CheckInBottomSheet(controller = healthSheetState) {
        val dimensions = LocalAppDimensions.current
        // Read during composition, so the picker is rebuilt whenever a tile writes a new type.
        val type = selectedType.value
        // Reads selectedType.value when a value is picked, not the captured type. The reported
        // type is the one current at that moment. The sheet hides only after the callback runs.
        val onValueSelected = remember(mutateCheckInHealthValue, selectedType, healthSheetState) {
            { value: Int ->
                mutateCheckInHealthValue(value, selectedType.value)
                healthSheetState.hide()
            }
        }
        val onDismiss = remember(healthSheetState) { { healthSheetState.hide() } }
        // All three current values are passed, and type decides which one the picker edits.
        HealthValuePicker(
            type,
            Modifier.padding(horizontal = dimensions.horizontalPadding, vertical = dimensions.spacingMedium),
            exerciseMinutes,
            sleepHours,
            stepCount,
            onValueSelected,
            onDismiss
        )
    }

    // Shown through permissionDialogState, which is opened only by the permission denial callback
    // above.
    LocationPermissionDialog.show(permissionDialogState)

    // A default WeatherInfoData is used while no weather data exists, so the sheet always has a
    // value to show. Its close action only hides the weather dialog state, and saving goes through
    // onSaveWeatherInfo.
    WeatherInfoSheet(
        data ?: WeatherInfoData(),
        trackWeather,
        weatherDialogState,
        null,
        onSaveWeatherInfo,
        { weatherDialogState.hide() }
    )
}
