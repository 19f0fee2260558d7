package app.audio;

import La.F_2;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

import rc.E_2;

/**
 * Stop the MediaRecorder instance.
 */
@Ra.e_2(c = "org.lanmenia.telviren.util.audio.CustomMediaRecorder$stopRecording$2", f = "CustomMediaRecorder.kt", l = {}, m = "invokeSuspend")
public final class StopRecordingContinuation extends Ra.i_2 implements Ya.p_2 {

    public StopRecordingContinuation(int arity, Pa.d_2 continuation) {
        super(arity, continuation);
    }

    @Override 
    public final Pa.d_2<F_2> create(Object obj, Pa.d_2<?> continuation) {
        return (Pa.d_2<F_2>) (Pa.d_2) new StopRecordingContinuation(2, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((StopRecordingContinuation) (Object) create((E_2) obj, (Pa.d_2) obj2)).invokeSuspend(F_2.a);
    }

    // Stops, resets, then releases the recorder in that order, re-reading the static field before
    // each step.
    @Override 
    public final Object invokeSuspend(Object obj) {
        La.r_2.b(obj);
        try {
            MediaRecorder mediaRecorder = p1.d_2.a;
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
            MediaRecorder mediaRecorder2 = p1.d_2.a;
            if (mediaRecorder2 != null) {
                mediaRecorder2.reset();
            }
            MediaRecorder mediaRecorder3 = p1.d_2.a;
            if (mediaRecorder3 != null) {
                mediaRecorder3.release();
            }
            // Cleared so a second stop call finds null and does nothing.
            p1.d_2.a = null;
            return F_2.a;
        } catch (Exception e) {
            // On any failure the recorder is still released and cleared, so no instance is left
            // open.
            MediaRecorder mediaRecorder4 = p1.d_2.a;
            if (mediaRecorder4 != null) {
                mediaRecorder4.release();
            }
            p1.d_2.a = null;
            // MediaRecorder.stop throws IllegalStateException when recording never started; that
            // case and IOException only print and return unit.
            if (e instanceof IllegalStateException ? true : e instanceof IOException) {
                e.printStackTrace();
                return F_2.a;
            }
            // Any other exception is logged, and the log call's return value becomes the result.
            return new Integer(Log.e("CustomMediaRecorder", e.toString()));
        }
    }
}
