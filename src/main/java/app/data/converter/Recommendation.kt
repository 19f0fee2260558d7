/*
 * Immutable value pairing a numbered step with its title and description.
 */
package app.data.converter

data class Recommendation(
    val step: Int,
    val title: String,
    val description: String
)
