/*
 * Data class equality makes keys with equal id, role and origin match.
 */
package app.toolitem

data class ToolSharedKey(val id: String, val element: ContentRole, val origin: SelectionState)
