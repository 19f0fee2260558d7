/*
 * A cold flow of friend lists. Every collect collects the SourceFlowAdapter again and passes each
 * emitted user to UserNameCollector, which turns it into that user's friends.
 */
package app.ixmeren

import app.data.converter.Friend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class UserNameFlow(
    private val userSource: SourceFlowAdapter,
    private val model: IxmeRenViewModel
) : Flow<List<Friend>> {
    override suspend fun collect(collector: FlowCollector<List<Friend>>) {
        userSource.collect(UserNameCollector(
                    downstream = collector,
                    model = model
                ))
    }
}
