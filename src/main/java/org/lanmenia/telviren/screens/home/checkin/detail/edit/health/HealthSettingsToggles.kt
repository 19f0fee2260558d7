package org.lanmenia.telviren.screens.home.checkin.detail.edit.health

import obvavia.HealthOption
import org.lanmenia.telviren.data.local.datamanager.HealthSettings

/** Whether check-ins take steps / sleep / exercise (any option but DISABLED). */
val HealthSettings.isStepsEnabled: Boolean get() = stepsTrackingState != HealthOption.DISABLED
val HealthSettings.isSleepEnabled: Boolean get() = sleepTrackingState != HealthOption.DISABLED
val HealthSettings.isExerciseEnabled: Boolean get() = exerciseTrackingState != HealthOption.DISABLED
