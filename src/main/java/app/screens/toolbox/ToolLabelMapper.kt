/*
 * Builds a value from a tool's id and theme name, ignoring the index.
 */
package app.screens.toolbox

import firebase.HashCombiner

val ToolLabelMapper = { _: Int, item: HomeTool ->
    HashCombiner.combine(item.id, item.theme.name)
}
