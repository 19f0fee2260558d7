/*
 * Holds the app's fixed layout measures as read-only properties of one class, each set once when
 * an instance is built: spacing steps, corner radii, line widths, control sizes, paddings, two
 * text sizes, a photo shape and two backdrop colours. Composables reach an instance through
 * LocalAppDimensions, whose default is a freshly built AppDimensions, and AppTheme provides the
 * instance it is given or a new default in its place. The companion's current and spacing getters
 * are plain reads of that same local. Many properties are separate copies of one value rather than
 * references to each other, so changing a step means changing every copy that should follow it.
 * The @Immutable mark tells Compose an instance never changes after construction, so composables
 * that take one as a parameter can be skipped on recomposition.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Spacing, sizes and corner radii of the screens, read through [LocalAppDimensions] (also written
 * AppTheme.dimensions, AppTheme.dimens and AppTheme.spacing). Several names stand for the same step:
 * small = 8.dp, medium = 16.dp, large = 24.dp, extra large = 32.dp.
 */
@Immutable
class AppDimensions {
    // Spacing steps.
    val extraLarge: Dp = 32.dp
    /**
     * The 2, 4, 8, 16, 24, 32, 48 dp ladder is spelled many ways (extraSmall, xSmall, spacingXs
     * and paddingXSmall are all 4 dp). Each is its own constant, so giving one name a new value
     * leaves the others where they were.
     */
    val extraSmall: Dp = 4.dp
    val huge: Dp = 48.dp
    val large: Dp = 24.dp
    val largePadding: Dp = 24.dp
    val largeSpacing: Dp = 24.dp
    val medium: Dp = 16.dp
    val mediumLarge: Dp = 20.dp
    val mediumSpacing: Dp = 16.dp
    val normalPadding: Dp = 16.dp
    val paddingExtraSmall: Dp = 4.dp
    /**
     * This is not the 24 dp of large. The padding-prefixed names run their own ladder of 4, 8, 12
     * (paddingMedium), 16, 32, 40 and 48 dp, so swapping paddingLarge for largePadding moves a
     * layout by 8 dp.
     */
    val paddingLarge: Dp = 16.dp
    val paddingMedium: Dp = 12.dp
    val paddingSmall: Dp = 8.dp
    val paddingXLarge: Dp = 32.dp
    val paddingXSmall: Dp = 4.dp
    val paddingXXLarge: Dp = 40.dp
    val paddingXXXLarge: Dp = 48.dp
    val small: Dp = 8.dp
    val smallPadding: Dp = 8.dp
    val smallSpacing: Dp = 8.dp
    val spaceMedium: Dp = 16.dp
    val spaceNormal: Dp = 16.dp
    val spaceSmall: Dp = 8.dp
    val spacingExtraLarge: Dp = 32.dp
    val spacingExtraSmall: Dp = 4.dp
    val spacingL: Dp = 24.dp
    val spacingLarge: Dp = 24.dp
    val spacingM: Dp = 16.dp
    val spacingMedium: Dp = 16.dp
    val spacingNormal: Dp = 16.dp
    val spacingS: Dp = 8.dp
    val spacingSmall: Dp = 8.dp
    val spacingTiny: Dp = 2.dp
    val spacingXLarge: Dp = 32.dp
    val spacingXSmall: Dp = 4.dp
    val spacingXl: Dp = 32.dp
    val spacingXs: Dp = 4.dp
    val spacingXxl: Dp = 40.dp
    val tiny: Dp = 2.dp
    val xLarge: Dp = 32.dp
    val xSmall: Dp = 4.dp
    val xxSmall: Dp = 2.dp

    // Corners, lines and elevation.
    val alignmentCode: Dp = 12.dp
    val border: Dp = 1.dp
    val borderThin: Dp = 1.dp
    val borderWidth: Dp = 1.dp
    val borderWidthLarge: Dp = 2.dp
    val bottomSheetCornerRadius: Dp = 24.dp
    val buttonBorderWidth: Dp = 1.dp
    val cardCornerRadius: Dp = 16.dp
    val cardElevation: Dp = 4.dp
    val chipBorderWidth: Dp = 1.dp
    val codeCornerRadius: Dp = 12.dp
    /**
     * photoShape below takes its rounding from this radius, read once when the instance is built.
     */
    val cornerRadius: Dp = 16.dp
    // Width of the outline of the buttons in app.ui.buttons.
    val cornerSize: Dp = 1.dp
    val dashLength: Dp = 6.dp
    val dividerThickness: Dp = 1.dp
    val elevation: Dp = 4.dp
    val innerCornerRadius: Dp = 12.dp
    val pickerCornerRadius: Dp = 12.dp
    val selectedBorder: Dp = 2.dp
    val sheetCornerRadius: Dp = 24.dp
    val strokeWidth: Dp = 1.dp
    val videoCardCornerRadius: Dp = 16.dp

    // Sizes of icons, controls and bars.
    val actionIconSize: Dp = 24.dp
    val arrowSize: Dp = 24.dp
    val avatarSize: Dp = 40.dp
    val badgeSize: Dp = 20.dp
    val barHeight: Dp = 8.dp
    val barSize: Dp = 8.dp
    val baseButtonHeight: Dp = 56.dp
    /**
     * bottomInset (80 dp) repeats this value instead of reading it, so a new tab bar height has to
     * be copied there as well.
     */
    val bottomBarHeight: Dp = 80.dp
    val buttonHeight: Dp = 56.dp
    val emotionsGraphHeight: Dp = 200.dp
    val gap: Dp = 8.dp
    val headerHeight: Dp = 56.dp
    val headerIconSize: Dp = 32.dp
    val headerSize: Dp = 56.dp
    val iconBoxSize: Dp = 24.dp
    val iconSize: Dp = 24.dp
    val iconSizeSmall: Dp = 16.dp
    val indicatorHeight: Dp = 4.dp
    val indicatorSize: Dp = 8.dp
    val itemGap: Dp = 8.dp
    val logoSize: Dp = 48.dp
    val quoteMinHeight: Dp = 200.dp
    val radioButtonSize: Dp = 20.dp
    val rowGap: Dp = 8.dp
    val searchHeight: Dp = 48.dp
    val sectionGap: Dp = 24.dp
    val shadowHeight: Dp = 16.dp
    val smallIconSize: Dp = 16.dp
    val spacerHeight: Dp = 16.dp
    val statusBarHeight: Dp = 24.dp
    val textFieldHeight: Dp = 56.dp
    val titleHeight: Dp = 32.dp
    val topBarHeight: Dp = 64.dp
    val videoCardHeight: Dp = 200.dp
    val waveformBarGap: Dp = 2.dp
    val waveformBarWidth: Dp = 3.dp
    val waveformHeight: Dp = 48.dp
    val waveformSpikeWidth: Dp = 3.dp

    // Paddings and gaps between items.
    val actionSpacing: Dp = 8.dp
    val animationInset: Dp = 16.dp
    val authorTopPadding: Dp = 8.dp
    val barPadding: Dp = 4.dp
    val barSpacing: Dp = 4.dp
    val baseSpacing: Dp = 8.dp
    val blockSpacing: Dp = 24.dp
    val bottom: Dp = 24.dp
    // Clears the tab bar (bottomBarHeight): the tools intro's button sits this far up.
    val bottomInset: Dp = 80.dp
    val bottomPadding: Dp = 24.dp
    val bottomSpacing: Dp = 8.dp
    val buttonPadding: Dp = 16.dp
    val buttonSpacing: Dp = 8.dp
    val buttonTextPadding: Dp = 12.dp
    val cardPadding: Dp = 16.dp
    val chartRadius: Dp = 4.dp
    val chartTopPadding: Dp = 16.dp
    val chipHorizontalPadding: Dp = 12.dp
    val chipVerticalPadding: Dp = 6.dp
    val codeSpacing: Dp = 8.dp
    val columnSpacing: Dp = 8.dp
    val commonSpacer: Dp = 16.dp
    val contentHorizontalPadding: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val contentPaddingSmall: Dp = 8.dp
    val contentSpacing: Dp = 12.dp
    val contentStartPadding: Dp = 16.dp
    val defaultPadding: Dp = 16.dp
    val edge: Dp = 16.dp
    val edgeInset: Dp = 16.dp
    val edgePadding: Dp = 16.dp
    val edgeSpacing: Dp = 16.dp
    val extraPadding: Dp = 24.dp
    val firstItemSpacing: Dp = 16.dp
    val gridSpacing: Dp = 8.dp
    val groupSpacing: Dp = 16.dp
    val headerBottomPadding: Dp = 16.dp
    val headerOffset: Dp = 8.dp
    val headerSpacing: Dp = 16.dp
    val headerStartPadding: Dp = 16.dp
    val headerTopPadding: Dp = 16.dp
    val horizontal: Dp = 16.dp
    val horizontalInset: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val iconInset: Dp = 4.dp
    val iconPadding: Dp = 8.dp
    val iconSpacing: Dp = 8.dp
    val iconTopPadding: Dp = 16.dp
    val imageBottomPadding: Dp = 16.dp
    val indicatorPadding: Dp = 4.dp
    val innerSpacing: Dp = 8.dp
    val itemPadding: Dp = 12.dp
    val itemSpacing: Dp = 8.dp
    val labelPadding: Dp = 4.dp
    val labelSpacing: Dp = 4.dp
    val legalTextSpacing: Dp = 8.dp
    val listItemSpacing: Dp = 8.dp
    val listSpacing: Dp = 8.dp
    val moodImagePadding: Dp = 2.dp
    val optionSpacing: Dp = 8.dp
    val padding: Dp = 16.dp
    val paddingEnd: Dp = 16.dp
    val paddingHorizontal: Dp = 16.dp
    val paddingVertical: Dp = 12.dp
    val rowPadding: Dp = 12.dp
    // The check-in options' rows space a label from Material3's switch, drawn 52dp wide on its 20dp slot (16dp over each side).
    val rowSpacing: Dp = 24.dp
    val screenBottom: Dp = 24.dp
    val screenHorizontalPadding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val sectionPadding: Dp = 16.dp
    val sectionSpacing: Dp = 24.dp
    val sectionTopPadding: Dp = 24.dp
    val sheetPadding: Dp = 16.dp
    val sheetVerticalPadding: Dp = 16.dp
    val sideSpacing: Dp = 16.dp
    val slideOffset: Dp = 40.dp
    val spacing: Dp = 16.dp
    val stripEdgeSpacing: Dp = 16.dp
    val stripSpacing: Dp = 8.dp
    val tabEdgePadding: Dp = 16.dp
    val tabPadding: Dp = 12.dp
    val tabRowEdgePadding: Dp = 16.dp
    val tagSpacing: Dp = 8.dp
    val textEndPadding: Dp = 16.dp
    /**
     * Zero, so a padding built from it adds no space wherever it is applied.
     */
    val textFieldPadding: Dp = 0.dp
    val textHorizontalPadding: Dp = 16.dp
    val textPadding: Dp = 8.dp
    val textSpacing: Dp = 4.dp
    val titleBottomPadding: Dp = 16.dp
    val titleBottomSpacing: Dp = 16.dp
    val titleSpacing: Dp = 8.dp
    val titleTopSpacing: Dp = 16.dp
    val top: Dp = 16.dp
    val topBarInset: Dp = 8.dp
    val topBarPadding: Dp = 8.dp
    val topPadding: Dp = 16.dp
    val topSpacing: Dp = 16.dp
    val verticalPadding: Dp = 12.dp
    val verticalSpacing: Dp = 8.dp

    // Text sizes and backdrops that screens read together with the dimensions.
    val textSize: TextUnit = 16.sp
    /**
     * These are in sp, unlike the Dp values, so they follow the user's font scale where the dp
     * sizes do not. Both are 16 sp, the size AppTypography gives body and button.
     */
    val buttonTextSize: TextUnit = 16.sp
    /**
     * Initializers run in declaration order, so this must stay below cornerRadius. Placed above
     * it, the shape would be built from the field's unset value of 0 dp, giving square corners.
     */
    val photoShape: Shape = RoundedCornerShape(cornerRadius)
    val animationBackdrop: Color = Color(0xFF202020)
    /**
     * Color reads the Long as ARGB, so this black has alpha 0x66 (102 of 255, about 40%) and lets
     * what is behind show through. animationBackdrop above has alpha 0xFF and is opaque.
     */
    val photoBackdrop: Color = Color(0x66000000)

    /**
     * Holds no state of its own. Its getters hand back LocalAppDimensions or its current value, so
     * AppDimensions.current, AppDimensions.spacing and AppTheme.dimensions all yield the same
     * instance at a given place in the tree.
     */
    companion object {
        /** The dimensions provided where this is read. */
        val current: AppDimensions
            // Being @Composable, it can be read only during composition. @ReadOnlyComposable marks
            // that it only reads the local and emits nothing, which lets Compose leave out the
            // group it would otherwise start for the call.
            @Composable @ReadOnlyComposable get() = LocalAppDimensions.current

        /** The composition local itself, for callers that write `AppDimensions.appDimensions.current`. */
        val appDimensions: ProvidableCompositionLocal<AppDimensions> get() = LocalAppDimensions

        /** Same as [current], for callers that write `AppDimensions.spacing.medium`. */
        val spacing: AppDimensions
            // This is a second name for the same read as current: AppDimensions.spacing.medium and
            // AppDimensions.current.medium both give 16 dp.
            @Composable @ReadOnlyComposable get() = LocalAppDimensions.current
    }
}

@JvmField
val LocalAppDimensions = staticCompositionLocalOf { AppDimensions() }
