package app.analyze

import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

class AnalyzeErrorHandler(
    private val receiver: AnalyzeViewModel,
) : Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
        // The message may be null and is passed on unchanged. The exception then also goes to
        // P8.f_2.a().b.
        receiver.sendEvent(AnalyzeViewModel.Event.ShowErrorMessage(it.message))
        P8.f_2.a().b(it)
    }
}
