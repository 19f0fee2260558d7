package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;

import org.lanmenia.telviren.data.local.entity.ReminderEntity;

/**
 * Reminder access built on GenericInsertDao<ReminderEntity>. Methods taking a continuation return
 * Object, while observeAllReminders and getCount return uc.i0_2.
 */
public interface ReminderDao extends GenericInsertDao<ReminderEntity> {
    Object getPagedReminders(int page, Continuation continuation);

    Object loadReminders(Continuation continuation);

    Object findPage(int page, Continuation continuation);

    Flow observeAllReminders();

    Object clearReminders(Continuation<? super Unit> continuation);

    Flow getCount();

    Object deleteAllReminders(Continuation continuation);

    Object insertReminders(ArrayList reminders, Continuation continuation);
}
