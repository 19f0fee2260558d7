package app.analyze

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

/**
 * Maps a check-in through the view model using its where-tags.
 */
class CheckInAnalysisMapper(
    private val viewModel: AnalyzeViewModel
) : (CheckInAndDetails) -> Any? {
    override fun invoke(checkIn: CheckInAndDetails): Any? {
        // Passes the whole check-in alongside its where-tags; callers get an untyped Any? back.
        return viewModel.buildMoodTags(checkIn.whereTags, checkIn)
    }
}
