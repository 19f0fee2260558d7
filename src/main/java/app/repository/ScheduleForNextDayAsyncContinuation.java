/*
 * Holds the state of ReminderRepositoryImp.scheduleForNextDayAsync across its suspensions. It
 * keeps a reminder, a second reminder stored as parent, and a value in progress. On resume,
 * invokeSuspend records the result and re-enters the method with this object so it continues at
 * the saved label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReminderRepositoryImp", f = "ReminderRepositoryImp.kt", l = {118, 119},
        m = "scheduleForNextDayAsync")
public final class ScheduleForNextDayAsyncContinuation extends ContinuationImpl {
    public Object value;
    // Kept so both entities are still available after the method resumes.
    public ReminderEntity reminder;
    public ReminderEntity parent;
    public Object result;
    public int label;
    public final ReminderRepositoryImp owner;

    public ScheduleForNextDayAsyncContinuation(ReminderRepositoryImp reminderRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reminderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        // Passes null for the reminder, so a resumed call relies on the fields saved here.
        return this.owner.scheduleForNextDayAsync(null, this);
    }
}
