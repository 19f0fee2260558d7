/*
 * Holds the optional code and message read from an error body.
 */
package app.util

data class ApiError(
    val code: SearchToolMode? = null,
    val message: String? = null
)
