/*
 * Contract for a health data source: a synchronous availability check plus two suspending queries,
 * one for a minute count by date, activity source and option, one for whether a permission set is
 * held.
 */
package app.health.service;

import app.checkin.describe.ActivitySource;
import obvavia.HealthOption;
import kotlin.coroutines.Continuation;

import java.time.LocalDateTime;
import java.util.Set;

public interface HealthConnectService {
    Availability getAvailability();

    Object getTrackedMinutes(LocalDateTime localDateTime, ActivitySource activitySource, HealthOption healthOption, Continuation<? super Integer> continuation);

    Object hasPermissions(Set<String> set, Continuation<? super Boolean> continuation);
}
