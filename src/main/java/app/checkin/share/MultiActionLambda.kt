/*
 * Bundles three unrelated zero-argument actions behind one function type and picks one by the
 * integer type code, casting viewModel to the class that branch expects. Code 0 sets the share ui
 * state to private with the friend list hidden and returns Unit. Code 1 converts a gallery view
 * model's week through TimeUtils. Any other code builds one WHERE tag per TagResource.
 */
package app.checkin.share

import app.data.converter.TagResource
import app.time.TimeUtils
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInUiState
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel

class MultiActionLambda(
    private val type: Int,
    private val viewModel: Any
) : () -> Any? {
    override fun invoke(): Any? {
        // If type does not match viewModel's actual class, the cast in that branch throws
        // ClassCastException.
        when (type) {
            0 -> {
                val uiState = viewModel as ShareCheckInUiState
                uiState.onShowFriendsChange(false)
                uiState.onVisibilityChange(ShareVisibility.PRIVATE)
                return Unit
            }
            1 -> {
                val startOfToday = viewModel as GallaLiaViewModel
                return TimeUtils.convert(startOfToday.week)
            }
            else -> {
                // Example: three TagResource values produce three CustomTagEntity objects in
                // declaration order, each named by its localized label.
                val values = TagResource.values()
                val list = ArrayList<CustomTagEntity>(values.size)
                for (tagResource in values) {
                    // The cast and context lookup repeat for each value but yield the same context
                    // each time.
                    val checkInContext = (viewModel as AnalyzeViewModel).context
                    list.add(
                        CustomTagEntity(
                            name = checkInContext.getString(tagResource.labelRes),
                            type = TagTypeEnum.WHERE
                        )
                    )
                }
                return list
            }
        }
    }
}
