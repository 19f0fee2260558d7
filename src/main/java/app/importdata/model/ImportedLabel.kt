package app.importdata.model

import importing.SurveyLine

/** One answer row of a wellbeing survey CSV file; the rows of one survey share their timestamp. */
typealias ImportedLabel = SurveyLine

/** The survey the row belongs to. */
val ImportedLabel.recordId: Long get() = timestamp
