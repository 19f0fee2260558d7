/*
 * Converts a flow of message lists into a flow of prompt/reply models. Collecting it collects the
 * source, and each list the source emits is reshaped by the nested collector before being emitted
 * downstream. Nothing runs until collect is called.
 */
package app.checkin.ui

import app.flow.ReflectPromptModel
import app.remote2.OpenAiMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DetailEntryFlow(
    private val source: Flow<List<OpenAiMessage>>
) : Flow<List<ReflectPromptModel>> {
    override suspend fun collect(collector: FlowCollector<List<ReflectPromptModel>>) {
        source.collect(DetailEntryCollector(collector))
    }

    private class DetailEntryCollector(
        private val collector: FlowCollector<List<ReflectPromptModel>>
    ) : FlowCollector<List<OpenAiMessage>> {
        override suspend fun emit(detail: List<OpenAiMessage>) {
            // Messages are paired in order; a trailing unpaired message gets an empty reply.
            val mapped = detail.chunked(2).map { pair ->
                val first = pair[0]
                // For example, five messages give chunks [0,1], [2,3] and [4], which make three
                // models, and the last one has userPrompt "". An empty list emits an empty list.
                val second = pair.getOrNull(1)
                ReflectPromptModel(
                    aiPrompt = first.content.text,
                    userPrompt = second?.content?.text ?: ""
                )
            }
            collector.emit(mapped)
        }
    }
}
