/*
 * Optional start and end strings used as a filter, both defaulting to null.
 */
package app.data.converter

data class TimeOfFilter(
    val start: String? = null,
    val end: String? = null
)
