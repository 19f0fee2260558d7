/*
 * Sets editor bounds info on a CursorAnchorInfo builder, using the same rect, converted by
 * f1.p0_2.c, as both the editor bounds and the handwriting bounds.
 */
package app.textinput.stylus;

import android.view.inputmethod.CursorAnchorInfo;

import e1.d_2;

public final class CursorAnchorEditorBoundsKt {
    public static final CursorAnchorInfo.Builder withEditorBounds(CursorAnchorInfo.Builder builder, d_2 rect) {
        return builder.setEditorBoundsInfo(EditorBoundsKt.newEditorBoundsBuilder().setEditorBounds(f1.p0_2.c(rect)).setHandwritingBounds(f1.p0_2.c(rect)).build());
    }
}
