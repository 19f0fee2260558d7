package app.data.dao;

import java.util.ArrayList;

import app.education.CanShowContinuation;
import app.repository.DeleteReminderContinuation;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

/**
 * Reminder access built on GenericInsertDao<ReminderEntity>. Methods taking a continuation return
 * Object, while observeAllReminders and getCount return uc.i0_2.
 */
public interface ReminderDao extends GenericInsertDao<ReminderEntity> {
    Object getPagedReminders(int page, Ra.i_2 continuation);

    Object loadReminders(Ra.c_2 continuation);

    Object findPage(int page, CanShowContinuation continuation);

    uc.i0_2 observeAllReminders();

    Object clearReminders(Pa.d_2<? super La.F_2> continuation);

    uc.i0_2 getCount();

    Object deleteAllReminders(DeleteReminderContinuation continuation);

    Object insertReminders(ArrayList reminders, Pa.d_2 continuation);
}
