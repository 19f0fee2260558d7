/*
 * Completion listener that hands a Task's outcome to a j_2 continuation: a failure when the task
 * has an exception, cont.s(null) when it was cancelled, and the task result otherwise.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;

import rc.j_2;

public final class ResumeOnCompleteListener<TResult> implements OnCompleteListener {
    public final j_2 continuation;

    public ResumeOnCompleteListener(j_2 continuation) {
        this.continuation = continuation;
    }

    public final void onComplete(Task task) {
        // The exception is checked before cancellation, so a task with an exception is always
        // reported as a failure.
        Exception exception = task.getException();
        j_2 cont = continuation;
        if (exception == null) {
            if (task.isCanceled()) {
                cont.s(null);
                return;
            } else {
                cont.resumeWith(task.getResult());
                return;
            }
        }
        cont.resumeWith(ResultKt.createFailure(exception));
    }
}
