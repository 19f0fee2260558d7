package app.textinput.stylus;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorLinesKt {
    public static final void addVisibleLine(CursorAnchorInfo.Builder builder, float f2, float f3, float f4, float f5) {
        // The arguments are passed in the order left, top, right, bottom.
        builder.addVisibleLineBounds(f2, f3, f4, f5);
    }
}
