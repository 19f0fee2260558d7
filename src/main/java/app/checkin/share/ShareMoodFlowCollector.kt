/*
 * Each time this flow is collected it collects the source, and for every emitted user it suspends
 * on the view model's group repository, emitting the fetched list before the next user is handled,
 * so results keep the source's order.
 */
package app.checkin.share

import groups.Group
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

// Maps every logged user emitted by [source] to the groups fetched for that user's id.
class ShareMoodFlowCollector(
    private val source: Flow<LoggedUser>,
    private val viewModel: ShareCheckInViewModel,
) : Flow<List<Group>> {
    override suspend fun collect(collector: FlowCollector<List<Group>>) {
        source.collect(object : FlowCollector<LoggedUser> {
            override suspend fun emit(value: LoggedUser) {
                val groups = viewModel.groupRepository.fetchGroups(value.uid ?: "")
                collector.emit(groups)
            }
        })
    }
}
