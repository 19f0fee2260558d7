package app.repository

import app.importdata.model.ImportedCheckIn
import csv.CsvSource

/** A check-in read from a CSV file (see loadCheckInsToImport). */
typealias CheckInImport = ImportedCheckIn

/** The rows of a check-in CSV file. */
typealias CheckInCsvSource = CsvSource

/** The number of header rows at the top of the file. */
val CsvSource.headerCount: Int get() = skipLines
