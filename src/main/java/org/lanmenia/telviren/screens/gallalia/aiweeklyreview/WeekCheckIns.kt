package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import app.repository.CheckInRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/** The check-ins whose day (yyyy-MM-dd) lies between the two dates, both included, oldest first. */
fun CheckInRepository.observeCheckInsInRange(start: String, end: String): Flow<List<CheckInAndDetails>> =
    observeCheckInsWithDetails().map { list ->
        list.filter { it.checkIn.dailyDate in start..end }.sortedBy { it.checkIn.createdAt }
    }
