/*
 * Maps the bookmarkSource observe(false) flow through MoveToolsCollector and returns firstValue of
 * that mapped flow.
 */
package tools.repository

import extensions.firstValue
import extensions.mapFlow

class ToolsFlowReference(private val receiver: ToolsRepositoryImp) {
    suspend operator fun invoke() = firstValue(
        mapFlow({ MoveToolsCollector()(it) }, receiver.bookmarkSource.observe(false))
    )
}
