/*
 * Maps each tool emitted by the source to its title. The source is collected anew for each
 * collector, and one string is emitted per upstream value.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.screens.toolbox.HomeTool

/** Emits the title of each grateful-moment tool of [source]. */
class DisplayNameFlow(private val source : Flow<HomeTool?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { tool ->
            val displayName = (tool as HomeTool.GratefulMomentTool).title
            collector.emit(displayName)
        }
    }
}
