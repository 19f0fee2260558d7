/*
 * Holds one help question and its answer, identified by id and tagged with its section.
 */
package app.data.converter

data class HelpQuestion(
    val id: String,
    val question: String,
    val answer: String,
    val section: String,

)
