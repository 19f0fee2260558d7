/*
 * Provides a default spacing value of 20, set once when the class loads.
 */
package app.checkin.card;

/**
 * Default spacing values
 */
public final class SpacingDefaults {
    public static final float defaultSpacing;

    static {
        defaultSpacing = 20;
        androidx.compose.ui.unit.TextUnitKt.getSp(8);
    }
}
