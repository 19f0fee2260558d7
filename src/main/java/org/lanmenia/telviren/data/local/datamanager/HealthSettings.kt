/*
 * Serializable import choices for exercise, sleep and steps tracking, each decoding to DISABLED
 * when its field is absent.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable
import obvavia.HealthOption as CheckInImportOption

/**
 * CheckInImportOption is only a local alias for obvavia.HealthOption, so stored values use that
 * enum's names.
 */
@Serializable
data class HealthSettings(
    val exerciseTrackingState: CheckInImportOption = CheckInImportOption.DISABLED,
    val sleepTrackingState: CheckInImportOption = CheckInImportOption.DISABLED,
    val stepsTrackingState: CheckInImportOption = CheckInImportOption.DISABLED,
)
