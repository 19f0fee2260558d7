/*
 * Entry points for stylus handwriting gestures on a text field. handleGesture asks D0.a0_2.a.i to
 * apply the gesture when a layout state exists. It reports the integer result to an optional
 * consumer, through the executor when one is given. previewGesture hands previewable gestures to
 * D0.a0_2.a.A under the same layout-state condition.
 */
package app.textinput.stylus;

import B0.J0_2;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import y1.z1_2;

public final class HandwritingGestureHandler {
    public static final HandwritingGestureHandler handwritingHandler = new HandwritingGestureHandler();

    public final void handleGesture(J0_2 layoutState, F0.b0_2 selectionManager, HandwritingGesture handwritingGesture, z1_2 config, Executor executor, IntConsumer intConsumer, Function1<? super M1.k, Unit> function1) {
        int i;
        if (layoutState != null) {
            i = D0.a0_2.a.i(layoutState, handwritingGesture, selectionManager, config, function1);
        } else {
            // gesture result: failed
            i = 3;
        }
        // Without a consumer, the gesture is still applied but its result is dropped.
        if (intConsumer != null) {
            if (executor != null) {
                // Copied into an effectively final local so the lambda can capture it.
                int result = i;
                executor.execute(() -> intConsumer.accept(result));
            } else {
                intConsumer.accept(i);
            }
        }
    }

    public final boolean previewGesture(J0_2 layoutState, F0.b0_2 selectionManager, PreviewableHandwritingGesture previewableHandwritingGesture, CancellationSignal cancellationSignal) {
        if (layoutState != null) {
            return D0.a0_2.a.A(layoutState, previewableHandwritingGesture, selectionManager, cancellationSignal);
        }
        // No layout state means no preview, reported as false.
        return false;
    }
}
