package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The palette the screens read through [LocalAppColorPalette]. The 27 roles are the ones of
 * [MoodColors], in its constructor order; MoodColors keeps them as snapshot state and this class
 * gives them to Kotlin as [Color]s. The names below the roles are the names the screens use for the
 * same roles.
 */
@Stable
class AppColorPalette(
    background: Color,
    surfaceA: Color,
    surfaceB: Color,
    surface: Color,
    container: Color,
    onSurface: Color,
    surfaceVariant: Color,
    primaryText: Color,
    secondaryText: Color,
    outline: Color,
    val accentStart: Color,
    accentEnd: Color,
    val accentSecondary: Color,
    val primary: Color,
    val onPrimary: Color,
    primaryContainer: Color,
    val secondary: Color,
    val onSecondary: Color,
    val tertiary: Color,
    tertiaryContainer: Color,
    val onTertiary: Color,
    val error: Color,
    val onError: Color,
    errorContainer: Color,
    val onErrorContainer: Color,
    val scrim: Color,
    val shadow: Color,
) : MoodColors(
    background.packed, surfaceA.packed, surfaceB.packed, surface.packed, container.packed, onSurface.packed,
    surfaceVariant.packed, primaryText.packed, secondaryText.packed, outline.packed, accentStart.packed,
    accentEnd.packed, accentSecondary.packed, primary.packed, onPrimary.packed, primaryContainer.packed,
    secondary.packed, onSecondary.packed, tertiary.packed, tertiaryContainer.packed, onTertiary.packed,
    error.packed, onError.packed, errorContainer.packed, onErrorContainer.packed, scrim.packed, shadow.packed,
) {
    // The roles MoodColors keeps.
    val background: Color get() = unpack(getBackground())
    val surfaceA: Color get() = unpack(getSurfaceA())
    val surfaceB: Color get() = unpack(getSurfaceB())
    val surface: Color get() = unpack(getSurface())
    // Text and labels drawn on coloured cards (tool-theme gradients, check-in times): the first commit's
    // callers read it as a text colour, and the neighbouring BreatheItem draws the same role in textPrimary.
    val container: Color get() = unpack(getContainer())
    val onSurface: Color get() = unpack(getOnSurface())
    val surfaceVariant: Color get() = unpack(getSurfaceVariant())
    val primaryText: Color get() = unpack(getPrimaryText())
    val secondaryText: Color get() = unpack(getSecondaryText())
    val outline: Color get() = unpack(getOutline())
    val accentEnd: Color get() = unpack(getAccentEnd())
    val primaryContainer: Color get() = unpack(getPrimaryContainer())
    val tertiaryContainer: Color get() = unpack(getTertiaryContainer())
    val errorContainer: Color get() = unpack(getErrorContainer())

    // Text and content drawn on the background.
    val textPrimary: Color get() = primaryText
    val text: Color get() = primaryText
    val textColor: Color get() = primaryText
    val bodyText: Color get() = primaryText
    val inputText: Color get() = primaryText
    val pickerText: Color get() = primaryText
    val displayText: Color get() = primaryText
    val instructionText: Color get() = primaryText
    val labelText: Color get() = primaryText
    val titleText: Color get() = primaryText
    val title: Color get() = primaryText
    val content: Color get() = primaryText
    val contentPrimary: Color get() = primaryText
    val cardContent: Color get() = primaryText
    val foreground: Color get() = primaryText
    val onBackground: Color get() = primaryText
    // The first commit draws onAccent as text on the background (the check-in editors' titles and step count, the
    // history's weather section, the burn screen's title), not on an accent fill.
    val onAccent: Color get() = primaryText
    // The first commit reads secondaryBg only as the note editor's text (and, at 25%, its placeholder), on the background.
    val secondaryBg: Color get() = primaryText
    val textSecondary: Color get() = secondaryText
    val secondaryContent: Color get() = secondaryText
    val descriptions: Color get() = secondaryText
    val textTertiary: Color get() = secondaryText.copy(alpha = 0.7f)
    val textHint: Color get() = secondaryText.copy(alpha = 0.7f)
    val textPlaceholder: Color get() = secondaryText.copy(alpha = 0.7f)
    val textDisabled: Color get() = secondaryText.copy(alpha = 0.5f)
    val disabled: Color get() = secondaryText.copy(alpha = 0.5f)
    val neutral: Color get() = secondaryText
    val inactive: Color get() = secondaryText
    val iconInactive: Color get() = secondaryText
    val indicatorInactive: Color get() = surfaceVariant

    // Accents: icons, links, selection, the active state and what is drawn on them.
    // The first commit's selected colour: a fill under white text (the camera's 1x chip), text on the background and a
    // switched-on track; a mid blue reads both ways (3.5:1 under white, 5.2:1 on the dark background).
    val accent: Color get() = Color(0xFF2D8FD5)
    val active: Color get() = accentStart
    val highlight: Color get() = accentStart
    val link: Color get() = accentStart
    val iconTint: Color get() = accentStart
    val indicatorActive: Color get() = accentStart
    // The clear ends of the first commit's fades: each caller runs them to or from background@0.75 and background.
    val gradientStart: Color get() = background.copy(alpha = 0f)
    val gradientEnd: Color get() = background.copy(alpha = 0f)
    // The first commit draws highlightContent over photos under a black scrim (a check-in card's date) and on the
    // moods' art (the detail's count): white, on either theme.
    val highlightContent: Color get() = Color(0xFFFFFFFF)
    // The first commit draws buttonContent on buttonBackground (the tag step's next arrow), on primary (the dismiss
    // dialog's button, the detail's first-open popup's Dismiss) and on buttonContainer (the feedback's Close): this
    // grey reads on all three (labels 4.5:1 on the dark theme's white fills, icons 3:1 on its raised surface).
    val buttonContent: Color get() = Color(0xFF767676)
    // The first commit draws text colours on buttonBackground (the delete cards' and the reminder sheet's labels, the
    // AI intro's grey label, the check-in top bar's icons): a raised surface, not the accent those colours match.
    val buttonBackground: Color get() = surfaceB
    val buttonContainer: Color get() = primary

    // Backgrounds and surfaces.
    val screenBackground: Color get() = background
    val backgroundPrimary: Color get() = background
    val backgroundTop: Color get() = background
    val headerBackground: Color get() = background
    val toolbar: Color get() = background
    val surfaceBackground: Color get() = background
    val backgroundFade: Color get() = background.copy(alpha = 0f)
    val fadeEdge: Color get() = background
    val fadeCenter: Color get() = background.copy(alpha = 0f)
    val backgroundSecondary: Color get() = surfaceA
    val cardBackground: Color get() = surfaceA
    val cardContainer: Color get() = surfaceA
    val iconBackground: Color get() = surfaceA
    val pickerBackground: Color get() = surfaceA
    val tabBackground: Color get() = surfaceA
    val toolBackground: Color get() = surfaceA
    val menuBackground: Color get() = surfaceA
    val menuItemColor: Color get() = surfaceA
    val barBackground: Color get() = surfaceA
    val surfaceLight: Color get() = surfaceB
    // The clear end the common-emotions step's curtains run to (ShowEmotions, its one reader): they cover its dots and
    // names in surface and clear to show them.
    val surfaceHighlight: Color get() = background.copy(alpha = 0f)
    val sheetBackground: Color get() = surfaceA
    val bottomSheetBackground: Color get() = surfaceA
    val dialogBackground: Color get() = surfaceA
    val dialogSurface: Color get() = surfaceA
    val transparent: Color get() = Color.Transparent

    // Lines.
    val divider: Color get() = outline
    val dividerColor: Color get() = outline
    val border: Color get() = outline
    val buttonBorder: Color get() = outline
    val emptyBar: Color get() = surfaceB

    /** The colour of something that has no colour of its own, such as a mood without a category. */
    fun defaultColor(): Color = primaryText

    companion object {
        /** The palette provided where this is read, for callers that write `AppColors.current`. */
        val current: AppColorPalette
            @Composable @ReadOnlyComposable get() = LocalAppColorPalette.current
    }
}

/** MoodColors keeps each colour as the packed value of a [Color]. */
private val Color.packed: Long get() = value.toLong()

private fun unpack(packed: Long) = Color(packed.toULong())

/** Dark palette: light text on near-black surfaces. */
val DarkColorPalette = AppColorPalette(
    background = Color(0xFF151515),
    surfaceA = Color(0xFF202020),
    surfaceB = Color(0xFF2C2C2C),
    surface = Color(0xFF1A1A1A),
    container = Color(0xFFFFFFFF),
    onSurface = Color(0xFFFFFFFF),
    surfaceVariant = Color(0xFF454545),
    primaryText = Color(0xFFFFFFFF),
    secondaryText = Color(0xFF909090),
    outline = Color(0xFF454545),
    accentStart = Color(0xFFFFFFFF),
    accentEnd = Color(0xFFDCDCDC),
    accentSecondary = Color(0xFFFFCBCB),
    primary = Color(0xFFFFFFFF),
    onPrimary = Color(0xFF151515),
    primaryContainer = Color(0xFF2C2C2C),
    secondary = Color(0xFF909090),
    onSecondary = Color(0xFF151515),
    tertiary = Color(0xFF808080),
    tertiaryContainer = Color(0xFF333333),
    onTertiary = Color(0xFFFFFFFF),
    error = Color(0xFFFF4B40),
    onError = Color(0xFFFFFFFF),
    errorContainer = Color(0xFF3A1512),
    onErrorContainer = Color(0xFFFFDAD6),
    scrim = Color(0x99000000),
    shadow = Color(0xFF000000),
)

/** Light palette: dark text on white and light gray surfaces. */
val LightColorPalette = AppColorPalette(
    background = Color(0xFFFFFFFF),
    surfaceA = Color(0xFFF2F2F2),
    surfaceB = Color(0xFFE6E6E6),
    surface = Color(0xFFFAFAFA),
    container = Color(0xFF151515),
    onSurface = Color(0xFF151515),
    surfaceVariant = Color(0xFFDCDCDC),
    primaryText = Color(0xFF151515),
    secondaryText = Color(0xFF6B6B6B),
    outline = Color(0xFFDCDCDC),
    accentStart = Color(0xFF151515),
    accentEnd = Color(0xFF202020),
    accentSecondary = Color(0xFFD9536A),
    primary = Color(0xFF151515),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFFE6E6E6),
    secondary = Color(0xFF6B6B6B),
    onSecondary = Color(0xFFFFFFFF),
    tertiary = Color(0xFF767676),
    tertiaryContainer = Color(0xFFEDEDED),
    onTertiary = Color(0xFF151515),
    error = Color(0xFFD32F2F),
    onError = Color(0xFFFFFFFF),
    errorContainer = Color(0xFFFFDAD6),
    onErrorContainer = Color(0xFF410002),
    scrim = Color(0x99000000),
    shadow = Color(0xFF000000),
)
