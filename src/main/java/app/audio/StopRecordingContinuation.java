/*
 * A coroutine body that stops, resets and releases the recorder held in the static
 * CustomMediaRecorder.recorder field, then clears that field. On any exception it still releases
 * and clears the recorder, prints IllegalStateException and IOException, and logs any other
 * exception under the "CustomMediaRecorder" tag. The body runs to completion without suspending.
 */
package app.audio;

import app.recorder.CustomMediaRecorder;

import kotlin.Unit;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

/**
 * Stop the MediaRecorder instance.
 */
@DebugMetadata(c = "org.lanmenia.telviren.util.audio.CustomMediaRecorder$stopRecording$2", f = "CustomMediaRecorder.kt", l = {}, m = "invokeSuspend")
public final class StopRecordingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public StopRecordingContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override 
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // No state is captured; the new instance works only on the static recorder field.
        return (Continuation<Unit>) (Continuation) new StopRecordingContinuation(2, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((StopRecordingContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // The field is read again before each call, so a null at any point skips the remaining
            // steps without failing.
            MediaRecorder mediaRecorder = CustomMediaRecorder.recorder;
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
            MediaRecorder mediaRecorder2 = CustomMediaRecorder.recorder;
            if (mediaRecorder2 != null) {
                mediaRecorder2.reset();
            }
            MediaRecorder mediaRecorder3 = CustomMediaRecorder.recorder;
            if (mediaRecorder3 != null) {
                mediaRecorder3.release();
            }
            // Clearing the field keeps later code from reusing a recorder that has already been
            // released.
            CustomMediaRecorder.recorder = null;
            return Unit.INSTANCE;
        } catch (Exception e) {
            // The failure path still releases the recorder, so an exception from stop or reset
            // doesn't leave it holding resources.
            MediaRecorder mediaRecorder4 = CustomMediaRecorder.recorder;
            if (mediaRecorder4 != null) {
                mediaRecorder4.release();
            }
            CustomMediaRecorder.recorder = null;
            // Only these two exception types are printed and end with a Unit result.
            if (e instanceof IllegalStateException ? true : e instanceof IOException) {
                e.printStackTrace();
                return Unit.INSTANCE;
            }
            // Any other exception is logged, and the body returns the Log.e result boxed as an
            // Integer instead of Unit.
            return new Integer(Log.e("CustomMediaRecorder", e.toString()));
        }
    }
}
