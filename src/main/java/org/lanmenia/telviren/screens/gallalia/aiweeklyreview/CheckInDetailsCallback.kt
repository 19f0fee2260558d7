package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/** What an insight card calls when one of its check-ins is tapped (the review opens that check-in). */
fun interface CheckInDetailsCallback {
    fun onCheckInClicked(checkIn: CheckInAndDetails)

    operator fun invoke(checkIn: CheckInAndDetails) = onCheckInClicked(checkIn)
}
