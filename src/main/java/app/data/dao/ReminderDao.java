/*
 * Declares reminder queries and writes on top of GenericInsertDao for ReminderEntity. Seen from
 * Java, each Continuation-taking method is a Kotlin suspend function that resumes with the type
 * bounded in its continuation.
 */
package app.data.dao;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;


import org.lanmenia.telviren.data.local.entity.ReminderEntity;

/**
 * Reminder access built on GenericInsertDao<ReminderEntity>. Methods taking a continuation return
 * Object, while observeAllReminders and getCount return Flow.
 */
public interface ReminderDao extends GenericInsertDao<ReminderEntity> {
    Object deleteReminder(int id, Continuation<? super Unit> continuation);

    Object getAllReminders(Continuation<? super List<ReminderEntity>> continuation);

    /**
     * Takes an int id and resumes with a single ReminderEntity.
     */
    Object findPage(int id, Continuation<? super ReminderEntity> continuation);

    Flow<List<ReminderEntity>> observeAllReminders();

    Object clearReminders(Continuation<? super Unit> continuation);

    Flow<Integer> getCount();

    Object getReminderCount(Continuation<? super Integer> continuation);

    Object insertReminders(List<ReminderEntity> reminders, Continuation<? super Unit> continuation);
}
