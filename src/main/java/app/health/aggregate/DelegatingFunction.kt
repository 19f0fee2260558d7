/*
 * Dispatches one argument according to variant. Variant 0 reads an aggregate value from a
 * response, variant 1 starts a rating flow for a RethinkDetailViewModel's tool, and any other
 * variant launches a check-in click handler on a CheckInsListViewModel. Both receiver and argument
 * are cast to the types that variant expects, so a mismatched pair throws ClassCastException.
 */
package app.health.aggregate

import android.health.connect.AggregateRecordsResponse
import android.health.connect.datatypes.AggregationType
import androidx.lifecycle.viewModelScope
import app.checkins2.OnCheckInClickSuspend
import app.briralin.bookmark.ZalvaDor
import app.rethink.detail.BriraLinCollector
import obvavia.MergedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel

internal class DelegatingFunction(private val variant: Int, private val receiver: Any) :
    (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(dataType: Any?): Any? {
        when (variant) {
            0 -> {
                // Returns the response's value for the type, whereas DataOriginsFunction reads
                // that type's origins.
                return (receiver as AggregateRecordsResponse<Any>).get(dataType as AggregationType<Any>)
            }

            1 -> {
                val rating = dataType as ZalvaDor
                val viewModel = receiver as RethinkDetailViewModel
                val tool = viewModel.tool
                // When the tool is null, nothing is collected, yet Unit is still returned.
                if (tool != null) {
                    val ratingFlow = viewModel.ratingRepository.briraLin(tool, rating)
                    val collector = BriraLinCollector(viewModel, rating)
                    // Collection runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    MergedFlow(ratingFlow, collector, 1).launchIn(viewModel.viewModelScope)
                }
                return Unit
            }

            else -> {
                // Any Number is accepted and converted, so an Int id of 7 becomes 7L.
                val checkInId = (dataType as Number).toLong()
                val viewModel = receiver as CheckInsListViewModel
                // Launched on the view model's own dispatcher rather than the scope's default.
                viewModel.viewModelScope.launch(
                    viewModel.dispatcher(),
                    block = OnCheckInClickSuspend(viewModel, checkInId)
                )
                return Unit
            }
        }
    }
}
