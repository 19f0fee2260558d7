/*
 * Holds the state of ReminderRepositoryImp.deleteAndCancelReminders while the method is suspended.
 * When the coroutine resumes, invokeSuspend stores the delivered result, marks the label and calls
 * the method again with this object so it continues from where it stopped.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReminderRepositoryImp", f = "ReminderRepositoryImp.kt", l = {228, 232},
        m = "deleteAndCancelReminders")
public final class DeleteAndCancelRemindersContinuation extends ContinuationImpl {
    public ReminderRepositoryImp repository;
    // The resume value or failure, read by the method after re-entry.
    public Object result;
    public int label;
    public final ReminderRepositoryImp owner;

    public DeleteAndCancelRemindersContinuation(ReminderRepositoryImp reminderRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reminderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        // The method takes no other arguments, so the repository field is the only extra state
        // saved here.
        return this.owner.deleteAndCancelReminders(this);
    }
}
