package org.lanmenia.telviren.screens.home.checkin.detail

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/** The id of the check-in (the detail screens route by it). */
val CheckInAndDetails.id: Long get() = checkIn.id
