/*
 * Category id and optional tool id carried by a quotes navigation event.
 */
package app.home.actions

data class QuoteNavData(
    val categoryId: String,
    val toolId: String?,
)
