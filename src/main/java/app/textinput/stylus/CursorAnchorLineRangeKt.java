/*
 * Adds the bounds of every text line from the line found at a rect's top edge through the line at
 * its bottom edge to a CursorAnchorInfo builder.
 */
package app.textinput.stylus;

import android.view.inputmethod.CursorAnchorInfo;

import e1.d_2;

public final class CursorAnchorLineRangeKt {
    public static final CursorAnchorInfo.Builder addLineBoundsInRect(CursorAnchorInfo.Builder builder, G1.F_2 layoutResult, d_2 rect) {
        // When rect.g() is true, the builder is returned without any line.
        if (rect.g()) {
            return builder;
        }
        int firstLine = layoutResult.b.c(rect.b);
        int lastLine = layoutResult.b.c(rect.d);
        // The range is inclusive; if the top edge maps to a later line than the bottom, nothing is
        // added.
        if (firstLine <= lastLine) {
            while (true) {
                // Left comes from h, top from b.d, right from i and bottom from b.b, all for the
                // same line index.
                CursorAnchorLinesKt.addVisibleLine(builder, layoutResult.h(firstLine), layoutResult.b.d(firstLine), layoutResult.i(firstLine), layoutResult.b.b(firstLine));
                if (firstLine == lastLine) {
                    return builder;
                } else {
                    firstLine++;
                }
            }
        }
        return builder;
    }

}
