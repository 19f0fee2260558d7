/*
 * Declares the notification settings operations. Suspend setters handle the enabled flag and the
 * reminders, Flows of Unit are returned for each scheduling, cancelling and updating action, and
 * plain synchronous calls handle rescheduling and reading the enabled flag.
 */
package app.repository;

import app.data.converter.Reminder;
import java.time.LocalTime;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.local.entity.NotificationType;

public interface NotificationSettingsRepository {
    Object setEnabled(boolean enabled, Continuation<? super Unit> continuation);

    Object saveReminders(List<Reminder> reminders, Continuation<? super Unit> continuation);

    Flow<Integer> getCount();

    Flow<Unit> scheduleReminder(LocalTime localTime, NotificationType notificationType);

    Flow<List<Reminder>> observeSettings();

    Object fetchReminderSchedule(Continuation<? super List<NotificationType>> continuation);

    Flow<Unit> scheduleNotification(Reminder reminder);

    Flow<Boolean> observeEnabled();

    Flow<Unit> cancelNotification(Reminder reminder);

    Flow<Unit> setInitialReminders(List<Reminder> removedReminders);

    /**
     * Synchronous, unlike most members here, so it can be called outside a coroutine.
     */
    void reScheduleReminders();

    void reScheduleForNextDay(int maxPerDay);

    Flow<Unit> updateReminder(Reminder reminder);

    boolean isEnabled();

}
