/*
 * Builds a key lambda that returns null for every index; reading data[index] first throws for an
 * out-of-range index.
 */
package app.screens.toolbox

internal fun toItemKey(data: List<HomeTool>): (index: Int) -> Any? {
    return { index: Int ->
        data[index]
        null
    }
}
