/*
 * A callable that hands the chosen filter value straight to the view model's mutateFilter.
 */
package app.analyze

import app.data.converter.HasValue
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

private class SetDateFilterFunction(private val receiver: AnalyzeViewModel) :
    Function1<HasValue, Unit> {
    override fun invoke(p0: HasValue) {
        receiver.mutateFilter(p0)
    }
}
