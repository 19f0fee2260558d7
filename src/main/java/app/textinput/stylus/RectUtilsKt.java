/*
 * Inclusive point-in-rect test, so points lying on any edge count as inside.
 */
package app.textinput.stylus;

import e1.d_2;

public final class RectUtilsKt {
    public static final boolean containsPoint(d_2 rect, float x, float y) {
        float left = rect.a;
        return x <= rect.c && left <= x && y <= rect.d && rect.b <= y;
    }
}
