package org.lanmenia.telviren.data.local.entity

/** The tags of the check-in (where, who, what). */
val CheckInAndDetails.checkInTags: List<CustomTagEntity> get() = selectedTags
