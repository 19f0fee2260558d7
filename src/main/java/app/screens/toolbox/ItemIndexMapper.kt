/*
 * Turns block into an index-only lambda, passing data[index] as the tool.
 */
package app.screens.toolbox

internal fun toItemIndex(
    block: (index: Int, HomeTool) -> Any,
    data: List<HomeTool>,
): (index: Int) -> Any {
    return { index: Int ->
        val toIndex = data[index]
        block(index, toIndex)
    }
}
