package app.navigation

/**
 * Joins the pairs as "key=value&key=value" for a route's query. A duplicate key keeps its last
 * value, and null values are dropped after that. Nothing is URL-encoded.
 */
fun buildQueryString(vararg pairs: Pair<String, Any?>): String {
    return pairs
        .toMap()
        .filterValues { it != null }
        .entries
        .joinToString("&") { "${it.key}=${it.value}" }
}
