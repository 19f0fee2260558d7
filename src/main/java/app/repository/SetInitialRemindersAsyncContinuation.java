/*
 * Holds the state of ReminderRepositoryImp.setInitialRemindersAsync between suspensions. The
 * repository and the reminders list are kept here while the method waits. On resume, invokeSuspend
 * saves the delivered result, flags the label and calls the method again with this object.
 */
package app.repository;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReminderRepositoryImp", f = "ReminderRepositoryImp.kt", l = {215, 217},
        m = "setInitialRemindersAsync")
public final class SetInitialRemindersAsyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ReminderRepositoryImp repository;
    public final ReminderRepositoryImp owner;
    // The list being processed, kept across suspensions.
    public List reminders;

    public SetInitialRemindersAsyncContinuation(ReminderRepositoryImp reminderRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reminderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        // Passes null for the list, so a resumed call depends on the saved reminders field.
        return this.owner.setInitialRemindersAsync(null, this);
    }
}
