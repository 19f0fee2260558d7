/*
 * Suspending await for a Play services Task. A task that is already complete is handled at once:
 * its exception is thrown, cancellation becomes a CancellationException, and otherwise its result
 * is returned. An unfinished task gets a j_2 wrapping the intercepted continuation plus a
 * ResumeOnCompleteListener, and the function returns whatever cancellable.o() yields.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import rc.j_2;

public final class TaskCoroutineKt {

    public static final <T> Object awaitTask(Task<T> task, Continuation<? super T> continuation) {
        try {
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            j_2 cancellable = new j_2(1, E4.j_2.h(continuation));
            cancellable.p();
            // DirectExecutor runs the listener on whichever thread completes the task, with no
            // extra hop.
            task.addOnCompleteListener(DirectExecutor.directExecutor, new ResumeOnCompleteListener(cancellable));
            return cancellable.o();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast is erased at run time, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (E) thrown;
    }
}
