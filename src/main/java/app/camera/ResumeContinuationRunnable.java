package app.camera;

/**
 * Resumes a continuation with the stored result.
 */
public final class ResumeContinuationRunnable implements Runnable {
    public final Pa.i_2 continuation;
    public final T.g_2 result;

    public ResumeContinuationRunnable(Pa.i_2 continuation, T.g_2 result) {
        this.continuation = continuation;
        this.result = result;
    }

    /**
     * Each run resumes the same continuation, so run it at most once.
     */
    @Override
    public final void run() {
        this.continuation.resumeWith(this.result);
    }
}
