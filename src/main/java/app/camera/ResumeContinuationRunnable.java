/*
 * Packs a continuation and a ProcessCameraProvider into a Runnable. Resuming the continuation with
 * that provider then happens wherever the Runnable is executed, not when it is created.
 */
package app.camera;

import androidx.camera.lifecycle.ProcessCameraProvider;
import kotlin.coroutines.Continuation;

/**
 * Resumes a continuation with the stored result.
 */
public final class ResumeContinuationRunnable implements Runnable {
    public final Continuation continuation;
    public final ProcessCameraProvider result;

    public ResumeContinuationRunnable(Continuation continuation, ProcessCameraProvider result) {
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public final void run() {
        this.continuation.resumeWith(this.result);
    }
}
