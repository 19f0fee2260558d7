/*
 * Builds two shared text styles once at class load, each from a font family pair, an int and a
 * size from Units.toSize.
 */
package app.font;

import app.units.Units;

public final class FontTokens {

    public static final CanvasTextStyle titleFont;
    public static final CanvasTextStyle captionFont;

    static {
        captionFont = new CanvasTextStyle(new CanvasFontFamily(2131296270, 2131296271), 1, Units.toSize(18));
        titleFont = new CanvasTextStyle(new CanvasFontFamily(2131296267, 2131296268), 0, Units.toSize(13));
    }
}
