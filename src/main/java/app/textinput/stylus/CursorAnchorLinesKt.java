/*
 * Adds one visible line rectangle, given as left, top, right and bottom, to a CursorAnchorInfo
 * builder.
 */
package app.textinput.stylus;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorLinesKt {
    public static final void addVisibleLine(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
