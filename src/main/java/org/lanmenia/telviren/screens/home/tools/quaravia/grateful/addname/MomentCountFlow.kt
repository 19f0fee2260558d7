package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.screens.toolbox.HomeTool

/** Emits the number of moments in each grateful-moment tool of [source]. */
class MomentCountFlow(private val source : Flow<HomeTool?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // There is one count per upstream tool. A null or non-grateful tool fails the cast and
        // ends collection.
        source.collect { tool ->
            val momentSize = (tool as HomeTool.GratefulMomentTool).moments.size
            collector.emit(momentSize)
        }
    }
}
