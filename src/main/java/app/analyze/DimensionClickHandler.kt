/*
 * Opens the wellbeing detail for a tapped dimension, keyed by the range's start date as an epoch
 * day, or by today when no range is set; for example, a start of 1970-01-11 becomes 10.
 */
package app.analyze

import java.time.LocalDate
import org.lanmenia.telviren.data.local.entity.WellbeingDimension
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

class DimensionClickHandler(
    private val receiver: AnalyzeViewModel,
) : Function1<WellbeingDimension, Unit> {
    override fun invoke(dimension: WellbeingDimension) {
        val startDate = receiver.dateRange.value?.startDate ?: LocalDate.now()
        val epochDay = startDate.toEpochDay()
        receiver.navigateTo("analyzeRoute/wellbeing/dimension/$dimension/$epochDay", false)
    }
}
