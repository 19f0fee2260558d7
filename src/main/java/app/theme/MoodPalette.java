package app.theme;

import Ma.p_2;

import f1.J_2;
import f1.P_2;
import f1.h0_2;

import java.util.List;

/**
 * Shared color constants and gradients, all fixed once the class is initialized. Each gradient is
 * built from the list of the same prefix, so editing a list changes only that gradient.
 */
public final class MoodPalette {
    /**
     * TRANSPARENT and WHITE_10 pass an int to b. Every other color passes a long to d, because
     * literals such as 4294967295 exceed Integer.MAX_VALUE (2147483647) and would not fit an int.
     */
    public static final long TRANSPARENT = y7.a_2.b(0);
    public static final long WHITE = y7.a_2.d(4294967295L);
    public static final long LIGHT_GRAY = y7.a_2.d(4292664540L);
    public static final long WHITE_56 = y7.a_2.d(2415919103L);
    public static final long GRAY = y7.a_2.d(4287664272L);
    /**
     * The finals from here on are assigned exactly once in the static block. The initializers
     * above run first because they come earlier in the text.
     */
    public static final long DARK_GRAY;
    public static final long CHARCOAL;
    public static final long NEAR_BLACK;
    public static final long BLACK;
    public static final long MIDNIGHT;
    public static final long PINK;
    public static final long PURE_BLACK;
    public static final long BLACK_60;
    public static final List<P_2> GRAY_GRADIENT_COLORS;
    public static final long YELLOW;
    public static final long LIGHT_YELLOW;
    public static final long YELLOW_MID;
    public static final long AMBER;
    public static final List<P_2> YELLOW_GRADIENT_COLORS;
    public static final h0_2 YELLOW_GRADIENT;
    public static final long GREEN;
    public static final long LIGHT_GREEN;
    public static final long GREEN_MID;
    public static final long DEEP_GREEN;
    public static final List<P_2> GREEN_GRADIENT_COLORS;
    public static final h0_2 GREEN_GRADIENT;
    public static final long BLUE;
    public static final long LIGHT_BLUE;
    public static final long BLUE_MID;
    public static final long INDIGO;
    public static final List<P_2> BLUE_GRADIENT_COLORS;
    public static final h0_2 BLUE_GRADIENT;
    public static final long RED;
    public static final long ORANGE;
    public static final long RED_MID;
    public static final long CRIMSON;
    public static final List<P_2> RED_GRADIENT_COLORS;
    public static final h0_2 RED_GRADIENT;
    public static final long SLATE;
    public static final List<P_2> SLATE_GRADIENT_COLORS;
    public static final h0_2 SLATE_GRADIENT;
    public static final long DIM_GRAY;
    public static final List<P_2> DARK_TEAL_GRADIENT_COLORS;
    public static final h0_2 DARK_TEAL_GRADIENT;
    public static final long PURPLE;
    public static final List<P_2> PURPLE_GRADIENT_COLORS;
    public static final h0_2 PURPLE_GRADIENT;
    public static final List<P_2> PLUM_GRADIENT_COLORS;
    public static final h0_2 PLUM_GRADIENT;
    public static final List<P_2> NAVY_GRADIENT_COLORS;
    public static final h0_2 NAVY_GRADIENT;
    public static final List<P_2> TAUPE_GRADIENT_COLORS;
    public static final h0_2 TAUPE_GRADIENT;
    public static final List<P_2> OLIVE_GRADIENT_COLORS;
    public static final h0_2 OLIVE_GRADIENT;
    public static final List<P_2> TEAL_GRADIENT_COLORS;
    public static final h0_2 TEAL_GRADIENT;
    public static final List<P_2> ROSE_GRADIENT_COLORS;
    public static final h0_2 ROSE_GRADIENT;
    public static final List<P_2> MAROON_GRADIENT_COLORS;
    public static final h0_2 MAROON_GRADIENT;
    public static final long WHITE_10;

    static {
        // Java forbids reading a final static by simple name before it is assigned here. Each
        // constant must therefore be set before the line that wraps it.
        P_2[] grayColors = new P_2[3];
        DARK_GRAY = y7.a_2.d(4282729797L);
        CHARCOAL = y7.a_2.d(4280295456L);
        NEAR_BLACK = y7.a_2.d(4279571733L);
        BLACK = y7.a_2.d(4278190080L);
        MIDNIGHT = y7.a_2.d(4279046170L);
        PINK = y7.a_2.d(4294951115L);
        // PURE_BLACK is an alias of BLACK, not a separate value. Likewise YELLOW_MID, GREEN_MID,
        // BLUE_MID and RED_MID copy their base colors.
        PURE_BLACK = BLACK;
        BLACK_60 = y7.a_2.d(2566914048L);
        grayColors[0] = new P_2(DARK_GRAY);
        grayColors[1] = new P_2(CHARCOAL);
        // CHARCOAL fills the last two stops, so the gray list has three entries but only two
        // distinct colors. Unlike the other lists, it gets no gradient object.
        grayColors[2] = new P_2(CHARCOAL);
        GRAY_GRADIENT_COLORS = p_2.n(grayColors);
        P_2[] yellowColors = new P_2[3];
        YELLOW = y7.a_2.d(4294955083L);
        LIGHT_YELLOW = y7.a_2.d(4294501485L);
        YELLOW_MID = YELLOW;
        AMBER = y7.a_2.d(4294947352L);
        yellowColors[0] = new P_2(LIGHT_YELLOW);
        yellowColors[1] = new P_2(YELLOW_MID);
        yellowColors[2] = new P_2(AMBER);
        YELLOW_GRADIENT_COLORS = p_2.n(yellowColors);
        // Every gradient uses the same trailing arguments (0.0F, 0.0F, 14), so gradients differ
        // only in their color lists. List order is stop order.
        YELLOW_GRADIENT = J_2.a_2.b(YELLOW_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] greenColors = new P_2[3];
        GREEN = y7.a_2.d(4283229083L);
        LIGHT_GREEN = y7.a_2.d(4287360930L);
        GREEN_MID = GREEN;
        DEEP_GREEN = y7.a_2.d(4282435462L);
        greenColors[0] = new P_2(LIGHT_GREEN);
        greenColors[1] = new P_2(GREEN_MID);
        greenColors[2] = new P_2(DEEP_GREEN);
        GREEN_GRADIENT_COLORS = p_2.n(greenColors);
        GREEN_GRADIENT = J_2.a_2.b(GREEN_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] blueColors = new P_2[3];
        BLUE = y7.a_2.d(4286160895L);
        LIGHT_BLUE = y7.a_2.d(4287087611L);
        BLUE_MID = BLUE;
        INDIGO = y7.a_2.d(4285628415L);
        blueColors[0] = new P_2(LIGHT_BLUE);
        blueColors[1] = new P_2(BLUE_MID);
        blueColors[2] = new P_2(INDIGO);
        BLUE_GRADIENT_COLORS = p_2.n(blueColors);
        BLUE_GRADIENT = J_2.a_2.b(BLUE_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] redColors = new P_2[3];
        RED = y7.a_2.d(4294921280L);
        ORANGE = y7.a_2.d(4294934847L);
        RED_MID = RED;
        CRIMSON = y7.a_2.d(4294195040L);
        redColors[0] = new P_2(ORANGE);
        redColors[1] = new P_2(RED_MID);
        redColors[2] = new P_2(CRIMSON);
        RED_GRADIENT_COLORS = p_2.n(redColors);
        RED_GRADIENT = J_2.a_2.b(RED_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] slateColors = new P_2[3];
        SLATE = y7.a_2.d(4280823362L);
        long slateMid = y7.a_2.d(4280427042L);
        // slateEnd holds the same value as MIDNIGHT but is computed separately, so changing one
        // leaves the other as it is.
        long slateEnd = y7.a_2.d(4279046170L);
        slateColors[0] = new P_2(SLATE);
        slateColors[1] = new P_2(slateMid);
        slateColors[2] = new P_2(slateEnd);
        SLATE_GRADIENT_COLORS = p_2.n(slateColors);
        SLATE_GRADIENT = J_2.a_2.b(SLATE_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        DIM_GRAY = y7.a_2.d(4281677109L);
        // From here on the gradients have two stops instead of three.
        P_2[] darkTealColors = new P_2[2];
        long darkTealStart = y7.a_2.d(4278794557L);
        long darkTealEnd = y7.a_2.d(4278726194L);
        darkTealColors[0] = new P_2(darkTealStart);
        darkTealColors[1] = new P_2(darkTealEnd);
        DARK_TEAL_GRADIENT_COLORS = p_2.n(darkTealColors);
        DARK_TEAL_GRADIENT = J_2.a_2.b(DARK_TEAL_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] purpleColors = new P_2[2];
        PURPLE = y7.a_2.d(4286211505L);
        long purpleEnd = y7.a_2.d(4284633486L);
        purpleColors[0] = new P_2(PURPLE);
        purpleColors[1] = new P_2(purpleEnd);
        PURPLE_GRADIENT_COLORS = p_2.n(purpleColors);
        PURPLE_GRADIENT = J_2.a_2.b(PURPLE_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] plumColors = new P_2[2];
        long plumStart = y7.a_2.d(4286593372L);
        long plumEnd = y7.a_2.d(4284952138L);
        plumColors[0] = new P_2(plumStart);
        plumColors[1] = new P_2(plumEnd);
        PLUM_GRADIENT_COLORS = p_2.n(plumColors);
        PLUM_GRADIENT = J_2.a_2.b(PLUM_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] navyColors = new P_2[2];
        // Start and end are equal, so the navy gradient paints one flat color.
        long navyStart = y7.a_2.d(4279054425L);
        long navyEnd = y7.a_2.d(4279054425L);
        navyColors[0] = new P_2(navyStart);
        navyColors[1] = new P_2(navyEnd);
        NAVY_GRADIENT_COLORS = p_2.n(navyColors);
        NAVY_GRADIENT = J_2.a_2.b(NAVY_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] taupeColors = new P_2[2];
        long taupeStart = y7.a_2.d(4287135339L);
        long taupeEnd = y7.a_2.d(4285819741L);
        taupeColors[0] = new P_2(taupeStart);
        taupeColors[1] = new P_2(taupeEnd);
        TAUPE_GRADIENT_COLORS = p_2.n(taupeColors);
        TAUPE_GRADIENT = J_2.a_2.b(TAUPE_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] oliveColors = new P_2[2];
        long oliveStart = y7.a_2.d(4286943505L);
        long oliveEnd = y7.a_2.d(4285232142L);
        oliveColors[0] = new P_2(oliveStart);
        oliveColors[1] = new P_2(oliveEnd);
        OLIVE_GRADIENT_COLORS = p_2.n(oliveColors);
        OLIVE_GRADIENT = J_2.a_2.b(OLIVE_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] tealColors = new P_2[2];
        long tealStart = y7.a_2.d(4279200634L);
        long tealEnd = y7.a_2.d(4278996312L);
        tealColors[0] = new P_2(tealStart);
        tealColors[1] = new P_2(tealEnd);
        TEAL_GRADIENT_COLORS = p_2.n(tealColors);
        TEAL_GRADIENT = J_2.a_2.b(TEAL_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] roseColors = new P_2[2];
        long roseStart = y7.a_2.d(4292515728L);
        long roseEnd = y7.a_2.d(4289690228L);
        roseColors[0] = new P_2(roseStart);
        roseColors[1] = new P_2(roseEnd);
        ROSE_GRADIENT_COLORS = p_2.n(roseColors);
        ROSE_GRADIENT = J_2.a_2.b(ROSE_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        P_2[] maroonColors = new P_2[2];
        long maroonStart = y7.a_2.d(4285410605L);
        long maroonEnd = y7.a_2.d(4282916382L);
        maroonColors[0] = new P_2(maroonStart);
        maroonColors[1] = new P_2(maroonEnd);
        MAROON_GRADIENT_COLORS = p_2.n(maroonColors);
        MAROON_GRADIENT = J_2.a_2.b(MAROON_GRADIENT_COLORS, 0.0F, 0.0F, 14);
        // Assigned last; nothing earlier in this block reads it.
        WHITE_10 = y7.a_2.b(452984831);
    }
}
