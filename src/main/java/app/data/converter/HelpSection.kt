/*
 * Groups HelpQuestion entries under a section title.
 */
package app.data.converter

data class HelpSection(
    val title: String,
    val questions: List<HelpQuestion>
)
