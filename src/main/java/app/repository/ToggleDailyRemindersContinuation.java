/*
 * Saves the state of ReminderRepositoryImp.toggleDailyReminders across its suspensions. The
 * enabled flag, the reminders and an iterator are kept here, so a loop over the reminders can
 * resume at the element it reached. On resume, invokeSuspend stores the result and re-enters the
 * method with this object.
 */
package app.repository;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReminderRepositoryImp", f = "ReminderRepositoryImp.kt", l = {236, 237,
        240}, m = "toggleDailyReminders")
public final class ToggleDailyRemindersContinuation extends ContinuationImpl {
    public boolean enabled;
    // Keeping the iterator lets a loop over reminders continue at the same position after a
    // suspension instead of starting over.
    public Iterator iterator;
    public Object result;
    public int label;
    public ReminderRepositoryImp repository;
    public Iterable reminders;
    public final ReminderRepositoryImp owner;

    public ToggleDailyRemindersContinuation(ReminderRepositoryImp reminderRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reminderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        // The flag passed here is always false; the enabled field keeps the value from the first
        // call.
        return this.owner.toggleDailyReminders(false, this);
    }
}
