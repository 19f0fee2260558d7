/*
 * Declares on an EditorInfo which handwriting gestures the editor accepts. Seven gesture types may
 * be performed, and four of them, select, delete, select range and delete range, may also be
 * previewed.
 */
package app.textinput.stylus;

import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.JoinOrSplitGesture;
import android.view.inputmethod.RemoveSpaceGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;

import java.util.List;

public final class HandwritingGesturesRegistrar {
    public static final HandwritingGesturesRegistrar shared = new HandwritingGesturesRegistrar();

    public final void setHandwritingGestures(EditorInfo editorInfo) {
        // Ma.p_2.n turns the class array into the List that setSupportedHandwritingGestures takes.
        List listOf = Ma.p_2.n(new Class[]{SelectGesture.class, DeleteGesture.class, SelectRangeGesture.class, DeleteRangeGesture.class, JoinOrSplitGesture.class, InsertGesture.class, RemoveSpaceGesture.class});
        editorInfo.setSupportedHandwritingGestures(listOf);
        // Android defines previews only for gestures implementing PreviewableHandwritingGesture,
        // which these four types do.
        editorInfo.setSupportedHandwritingGesturePreviews(Ma.N_2.k(new Class[]{SelectGesture.class, DeleteGesture.class, SelectRangeGesture.class, DeleteRangeGesture.class}));
    }
}
