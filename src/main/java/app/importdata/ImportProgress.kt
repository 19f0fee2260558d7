package app.importdata

/**
 * How far an import is: [current] of [total] records stored.
 */
data class ImportProgress(val total: Int, val current: Int)
