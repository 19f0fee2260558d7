/*
 * Defines a fixed colour palette in three forms: packed colour longs, lists of Compose Color
 * stops, and vertical gradient brushes made from those lists by ThemeJvm. Most constants are
 * assigned in one static block that builds each colour family in turn, first its colour longs,
 * then a stop array turned into a list, then usually a brush; several base colours double as the
 * middle stop of a three-stop gradient through alias constants. Named Color and Brush fields
 * declared after the block expose selected entries again for Kotlin screens.
 */
package app.theme;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Brush;

import java.util.List;

public final class MoodPalette {
    /**
     * Each literal is an ARGB value read by Compose's Color factory; these five are set by their
     * initialisers before the static block runs, so the block may read them.
     */
    public static final long TRANSPARENT = ColorKt.Color(0);
    public static final long WHITE = ColorKt.Color(4294967295L);
    /**
     * LIGHT_GRAY feeds DefaultOnSurface and GRAY feeds MidGray below; neither is a gradient stop.
     */
    public static final long LIGHT_GRAY = ColorKt.Color(4292664540L);
    public static final long WHITE_56 = ColorKt.Color(2415919103L);
    public static final long GRAY = ColorKt.Color(4287664272L);
    /**
     * Blank finals, each assigned exactly once in the static block; the compiler rejects reading
     * one by name before that assignment, so moving an assignment below its first use will not
     * build.
     */
    public static final long DARK_GRAY;
    public static final long CHARCOAL;
    public static final long NEAR_BLACK;
    public static final long BLACK;
    public static final long MIDNIGHT;
    public static final long PINK;
    public static final long PURE_BLACK;
    public static final long BLACK_60;
    /**
     * Unlike the other stop lists, this one has no brush built from it here.
     */
    public static final List<Color> GRAY_GRADIENT_COLORS;
    public static final long YELLOW;
    public static final long LIGHT_YELLOW;
    public static final long YELLOW_MID;
    public static final long AMBER;
    public static final List<Color> YELLOW_GRADIENT_COLORS;
    /**
     * Every brush field is derived from the list declared just above it, so editing a list changes
     * its brush at class load.
     */
    public static final Brush YELLOW_GRADIENT;
    public static final long GREEN;
    public static final long LIGHT_GREEN;
    public static final long GREEN_MID;
    public static final long DEEP_GREEN;
    public static final List<Color> GREEN_GRADIENT_COLORS;
    public static final Brush GREEN_GRADIENT;
    public static final long BLUE;
    public static final long LIGHT_BLUE;
    public static final long BLUE_MID;
    public static final long INDIGO;
    public static final List<Color> BLUE_GRADIENT_COLORS;
    public static final Brush BLUE_GRADIENT;
    public static final long RED;
    public static final long ORANGE;
    public static final long RED_MID;
    public static final long CRIMSON;
    public static final List<Color> RED_GRADIENT_COLORS;
    public static final Brush RED_GRADIENT;
    public static final long SLATE;
    public static final List<Color> SLATE_GRADIENT_COLORS;
    public static final Brush SLATE_GRADIENT;
    public static final long DIM_GRAY;
    public static final List<Color> DARK_TEAL_GRADIENT_COLORS;
    public static final Brush DARK_TEAL_GRADIENT;
    public static final long PURPLE;
    public static final List<Color> PURPLE_GRADIENT_COLORS;
    public static final Brush PURPLE_GRADIENT;
    public static final List<Color> PLUM_GRADIENT_COLORS;
    public static final Brush PLUM_GRADIENT;
    public static final List<Color> NAVY_GRADIENT_COLORS;
    public static final Brush NAVY_GRADIENT;
    public static final List<Color> TAUPE_GRADIENT_COLORS;
    public static final Brush TAUPE_GRADIENT;
    public static final List<Color> OLIVE_GRADIENT_COLORS;
    public static final Brush OLIVE_GRADIENT;
    public static final List<Color> TEAL_GRADIENT_COLORS;
    public static final Brush TEAL_GRADIENT;
    public static final List<Color> ROSE_GRADIENT_COLORS;
    public static final Brush ROSE_GRADIENT;
    public static final List<Color> MAROON_GRADIENT_COLORS;
    public static final Brush MAROON_GRADIENT;
    /**
     * Assigned at the end of the static block; divider, declared after the block, is built from
     * it.
     */
    public static final long WHITE_10;

    static {
        // Each stop array is sized to its stop count and filled index by index; a slot left
        // unfilled would stay null and land in the list.
        Color[] grayColors = new Color[3];
        DARK_GRAY = ColorKt.Color(4282729797L);
        CHARCOAL = ColorKt.Color(4280295456L);
        NEAR_BLACK = ColorKt.Color(4279571733L);
        BLACK = ColorKt.Color(4278190080L);
        MIDNIGHT = ColorKt.Color(4279046170L);
        PINK = ColorKt.Color(4294951115L);
        // An alias, so PURE_BLACK and BLACK always hold the same value.
        PURE_BLACK = BLACK;
        BLACK_60 = ColorKt.Color(2566914048L);
        grayColors[0] = ThemeJvm.color(DARK_GRAY);
        grayColors[1] = ThemeJvm.color(CHARCOAL);
        // The gray list repeats CHARCOAL, so its last two stops are identical.
        grayColors[2] = ThemeJvm.color(CHARCOAL);
        GRAY_GRADIENT_COLORS = CollectionsKt.listOf(grayColors);
        Color[] yellowColors = new Color[3];
        YELLOW = ColorKt.Color(4294955083L);
        LIGHT_YELLOW = ColorKt.Color(4294501485L);
        // YELLOW_MID aliases YELLOW, making the base colour the middle stop; the green, blue and
        // red families follow the same pattern.
        YELLOW_MID = YELLOW;
        AMBER = ColorKt.Color(4294947352L);
        yellowColors[0] = ThemeJvm.color(LIGHT_YELLOW);
        yellowColors[1] = ThemeJvm.color(YELLOW_MID);
        yellowColors[2] = ThemeJvm.color(AMBER);
        // listOf over the array yields a List of Color in index order, which is what
        // verticalGradient receives.
        YELLOW_GRADIENT_COLORS = CollectionsKt.listOf(yellowColors);
        // Every gradient is built the same way, so gradients differ only in their color lists.
        // List order is stop order.
        YELLOW_GRADIENT = ThemeJvm.verticalGradient(YELLOW_GRADIENT_COLORS);
        // Green stops are LIGHT_GREEN, GREEN, DEEP_GREEN, and Mint below reuses the first of them.
        Color[] greenColors = new Color[3];
        GREEN = ColorKt.Color(4283229083L);
        LIGHT_GREEN = ColorKt.Color(4287360930L);
        GREEN_MID = GREEN;
        DEEP_GREEN = ColorKt.Color(4282435462L);
        greenColors[0] = ThemeJvm.color(LIGHT_GREEN);
        greenColors[1] = ThemeJvm.color(GREEN_MID);
        greenColors[2] = ThemeJvm.color(DEEP_GREEN);
        GREEN_GRADIENT_COLORS = CollectionsKt.listOf(greenColors);
        GREEN_GRADIENT = ThemeJvm.verticalGradient(GREEN_GRADIENT_COLORS);
        Color[] blueColors = new Color[3];
        BLUE = ColorKt.Color(4286160895L);
        LIGHT_BLUE = ColorKt.Color(4287087611L);
        BLUE_MID = BLUE;
        INDIGO = ColorKt.Color(4285628415L);
        blueColors[0] = ThemeJvm.color(LIGHT_BLUE);
        blueColors[1] = ThemeJvm.color(BLUE_MID);
        blueColors[2] = ThemeJvm.color(INDIGO);
        BLUE_GRADIENT_COLORS = CollectionsKt.listOf(blueColors);
        BLUE_GRADIENT = ThemeJvm.verticalGradient(BLUE_GRADIENT_COLORS);
        Color[] redColors = new Color[3];
        RED = ColorKt.Color(4294921280L);
        ORANGE = ColorKt.Color(4294934847L);
        RED_MID = RED;
        CRIMSON = ColorKt.Color(4294195040L);
        // The red family starts from ORANGE rather than RED, so RED sits in the middle and CRIMSON
        // closes it.
        redColors[0] = ThemeJvm.color(ORANGE);
        redColors[1] = ThemeJvm.color(RED_MID);
        redColors[2] = ThemeJvm.color(CRIMSON);
        RED_GRADIENT_COLORS = CollectionsKt.listOf(redColors);
        RED_GRADIENT = ThemeJvm.verticalGradient(RED_GRADIENT_COLORS);
        Color[] slateColors = new Color[3];
        SLATE = ColorKt.Color(4280823362L);
        // The slate middle and end colours are locals, reachable afterwards only through
        // SLATE_GRADIENT_COLORS.
        long slateMid = ColorKt.Color(4280427042L);
        // Same literal as MIDNIGHT, so the slate gradient ends on that colour.
        long slateEnd = ColorKt.Color(4279046170L);
        slateColors[0] = ThemeJvm.color(SLATE);
        slateColors[1] = ThemeJvm.color(slateMid);
        slateColors[2] = ThemeJvm.color(slateEnd);
        SLATE_GRADIENT_COLORS = CollectionsKt.listOf(slateColors);
        SLATE_GRADIENT = ThemeJvm.verticalGradient(SLATE_GRADIENT_COLORS);
        DIM_GRAY = ColorKt.Color(4281677109L);
        // From here each family has two stops, start and end, held in locals that stay reachable
        // afterwards only through the list and brush.
        Color[] darkTealColors = new Color[2];
        long darkTealStart = ColorKt.Color(4278794557L);
        long darkTealEnd = ColorKt.Color(4278726194L);
        darkTealColors[0] = ThemeJvm.color(darkTealStart);
        darkTealColors[1] = ThemeJvm.color(darkTealEnd);
        DARK_TEAL_GRADIENT_COLORS = CollectionsKt.listOf(darkTealColors);
        DARK_TEAL_GRADIENT = ThemeJvm.verticalGradient(DARK_TEAL_GRADIENT_COLORS);
        Color[] purpleColors = new Color[2];
        // PURPLE is both a public constant and the first purple stop, and Wisteria below repeats
        // it as a Color.
        PURPLE = ColorKt.Color(4286211505L);
        long purpleEnd = ColorKt.Color(4284633486L);
        purpleColors[0] = ThemeJvm.color(PURPLE);
        purpleColors[1] = ThemeJvm.color(purpleEnd);
        PURPLE_GRADIENT_COLORS = CollectionsKt.listOf(purpleColors);
        PURPLE_GRADIENT = ThemeJvm.verticalGradient(PURPLE_GRADIENT_COLORS);
        Color[] plumColors = new Color[2];
        long plumStart = ColorKt.Color(4286593372L);
        long plumEnd = ColorKt.Color(4284952138L);
        plumColors[0] = ThemeJvm.color(plumStart);
        plumColors[1] = ThemeJvm.color(plumEnd);
        PLUM_GRADIENT_COLORS = CollectionsKt.listOf(plumColors);
        PLUM_GRADIENT = ThemeJvm.verticalGradient(PLUM_GRADIENT_COLORS);
        Color[] navyColors = new Color[2];
        long navyStart = ColorKt.Color(4279054425L);
        // The navy start and end use the same literal, so NAVY_GRADIENT is a single uniform
        // colour.
        long navyEnd = ColorKt.Color(4279054425L);
        navyColors[0] = ThemeJvm.color(navyStart);
        navyColors[1] = ThemeJvm.color(navyEnd);
        NAVY_GRADIENT_COLORS = CollectionsKt.listOf(navyColors);
        NAVY_GRADIENT = ThemeJvm.verticalGradient(NAVY_GRADIENT_COLORS);
        Color[] taupeColors = new Color[2];
        long taupeStart = ColorKt.Color(4287135339L);
        long taupeEnd = ColorKt.Color(4285819741L);
        taupeColors[0] = ThemeJvm.color(taupeStart);
        taupeColors[1] = ThemeJvm.color(taupeEnd);
        TAUPE_GRADIENT_COLORS = CollectionsKt.listOf(taupeColors);
        TAUPE_GRADIENT = ThemeJvm.verticalGradient(TAUPE_GRADIENT_COLORS);
        Color[] oliveColors = new Color[2];
        long oliveStart = ColorKt.Color(4286943505L);
        long oliveEnd = ColorKt.Color(4285232142L);
        oliveColors[0] = ThemeJvm.color(oliveStart);
        oliveColors[1] = ThemeJvm.color(oliveEnd);
        OLIVE_GRADIENT_COLORS = CollectionsKt.listOf(oliveColors);
        OLIVE_GRADIENT = ThemeJvm.verticalGradient(OLIVE_GRADIENT_COLORS);
        Color[] tealColors = new Color[2];
        long tealStart = ColorKt.Color(4279200634L);
        long tealEnd = ColorKt.Color(4278996312L);
        tealColors[0] = ThemeJvm.color(tealStart);
        tealColors[1] = ThemeJvm.color(tealEnd);
        TEAL_GRADIENT_COLORS = CollectionsKt.listOf(tealColors);
        TEAL_GRADIENT = ThemeJvm.verticalGradient(TEAL_GRADIENT_COLORS);
        Color[] roseColors = new Color[2];
        long roseStart = ColorKt.Color(4292515728L);
        long roseEnd = ColorKt.Color(4289690228L);
        roseColors[0] = ThemeJvm.color(roseStart);
        roseColors[1] = ThemeJvm.color(roseEnd);
        ROSE_GRADIENT_COLORS = CollectionsKt.listOf(roseColors);
        ROSE_GRADIENT = ThemeJvm.verticalGradient(ROSE_GRADIENT_COLORS);
        Color[] maroonColors = new Color[2];
        long maroonStart = ColorKt.Color(4285410605L);
        long maroonEnd = ColorKt.Color(4282916382L);
        maroonColors[0] = ThemeJvm.color(maroonStart);
        maroonColors[1] = ThemeJvm.color(maroonEnd);
        MAROON_GRADIENT_COLORS = CollectionsKt.listOf(maroonColors);
        MAROON_GRADIENT = ThemeJvm.verticalGradient(MAROON_GRADIENT_COLORS);
        // Uses the Int overload of Color, which reads the value as ARGB just as the Long overload
        // does.
        WHITE_10 = ColorKt.Color(452984831);
    }

    /*
     * The same palette as Compose colours and brushes, under the names the Kotlin screens use.
     * Declared after the static block, so the constants above are set when these are built.
     */
    public static final Color White = ThemeJvm.color(WHITE);
    /**
     * Each Color here is derived from a long set earlier in this class, so it always matches that
     * constant.
     */
    public static final Color Black = ThemeJvm.color(BLACK);
    public static final Color Transparent = ThemeJvm.color(TRANSPARENT);
    public static final Color MidGray = ThemeJvm.color(GRAY);
    public static final Color DefaultOnSurface = ThemeJvm.color(LIGHT_GRAY);
    public static final Color CloseIconTint = ThemeJvm.color(WHITE_56);
    public static final Color divider = ThemeJvm.color(WHITE_10);
    public static final Color fadeColor = ThemeJvm.color(NEAR_BLACK);
    public static final Color other = ThemeJvm.color(DARK_GRAY);
    /**
     * defaultColor and DefaultMoodColor come from the same PINK value.
     */
    public static final Color defaultColor = ThemeJvm.color(PINK);
    public static final Color DefaultMoodColor = ThemeJvm.color(PINK);
    public static final Color Amber = ThemeJvm.color(AMBER);
    public static final Color Peach = ThemeJvm.color(ORANGE);
    public static final Color Mint = ThemeJvm.color(LIGHT_GREEN);
    public static final Color Blue = ThemeJvm.color(BLUE);
    public static final Color BlueTint = ThemeJvm.color(LIGHT_BLUE);
    public static final Color BlueDeep = ThemeJvm.color(INDIGO);
    /**
     * GradientStart and GradientEnd match the first and last stops of BLUE_GRADIENT_COLORS, though
     * they are made separately from the list.
     */
    public static final Color GradientStart = ThemeJvm.color(LIGHT_BLUE);
    public static final Color GradientEnd = ThemeJvm.color(INDIGO);
    public static final Color Slate = ThemeJvm.color(SLATE);
    public static final Color Wisteria = ThemeJvm.color(PURPLE);
    /**
     * Plum, Teal and Blush take element 0 of their lists, the start stop, so changing a start
     * literal in the static block changes these too.
     */
    public static final Color Plum = PLUM_GRADIENT_COLORS.get(0);
    public static final Color Teal = TEAL_GRADIENT_COLORS.get(0);
    public static final Color Blush = ROSE_GRADIENT_COLORS.get(0);
    /**
     * The same Brush object as ROSE_GRADIENT, not a second gradient.
     */
    public static final Brush RoseBrush = ROSE_GRADIENT;
    // The four mood quadrant colours.
    public static final Color red = ThemeJvm.color(RED);
    /**
     * Like red, these use the base colours that sit in the middle of their three-stop gradients.
     */
    public static final Color yellow = ThemeJvm.color(YELLOW);
    public static final Color green = ThemeJvm.color(GREEN);
    public static final Color blue = ThemeJvm.color(BLUE);
}
