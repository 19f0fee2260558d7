package app.health.service;

import app.checkin.describe.ActivitySource;
import obvavia.HealthOption;
import Ra.c_2;

import java.time.LocalDateTime;
import java.util.Set;

public interface HealthConnectService {
    Availability getAvailability();

    Object getTrackedMinutes(LocalDateTime localDateTime, ActivitySource activitySource, HealthOption healthOption, c_2 continuation);

    Object hasPermissions(Set set, c_2 continuation);
}
