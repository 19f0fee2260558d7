package app.repository;

import app.data.converter.Reminder;
import app.education.CanShowContinuation;
import java.time.LocalTime;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.local.entity.NotificationType;

/**
 * Only setEnabled, saveReminders and fetchReminderSchedule suspend; clearReminders, setMaxPerDay
 * and isEnabled are plain synchronous calls.
 */
public interface NotificationSettingsRepository {
    Object setEnabled(boolean enabled, ContinuationImpl continuation);

    Object saveReminders(List reminders, ContinuationImpl continuation);

    Flow<Integer> getCount();

    uc.i0_2 scheduleReminder(LocalTime localTime, NotificationType notificationType);

    vc.l_2 observeSettings();

    Object fetchReminderSchedule(CanShowContinuation continuation);

    uc.i0_2 scheduleNotification(Reminder reminder);

    Flow<Boolean> observeEnabled();

    uc.i0_2 cancelNotification(Reminder reminder);

    /**
     * Takes the reminders to cancel as a list, so one call can cancel several.
     */
    uc.i0_2 cancelReminders(List removedReminders);

    void clearReminders();

    void setMaxPerDay(int maxPerDay);

    boolean isEnabled();

}
