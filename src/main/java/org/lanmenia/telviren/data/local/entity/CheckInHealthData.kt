/*
 * Stores the sleep, exercise and step figures recorded for one check-in and returns the one that
 * matches a given activity source.
 */
package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep
import app.checkin.describe.ActivitySource

@Keep
data class CheckInHealthData(
    val checkInId: Long,
    val sleepTime: Int = 0,
    val exerciseTime: Int = 0,
    val stepsData: Int = 0
) {
    /**
     * Maps SLEEP, STEPS and EXERCISE to their fields; any other source returns 0, the same value
     * as an unset field.
     */
    fun getTime(healthType: ActivitySource): Int {
        return when (healthType) {
            ActivitySource.SLEEP -> sleepTime
            ActivitySource.STEPS -> stepsData
            ActivitySource.EXERCISE -> exerciseTime
            else -> 0
        }
    }

    companion object {
        val preview1 = CheckInHealthData(checkInId = 0, sleepTime = 0, exerciseTime = 11, stepsData = 1000)
        val preview2 = CheckInHealthData(checkInId = 2, sleepTime = 6, exerciseTime = 20, stepsData = 5000)
        val preview3 = CheckInHealthData(checkInId = 3, sleepTime = 8, exerciseTime = 120, stepsData = 10000)
    }

}
