package app.analyze

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

class AnalyzeErrorHandler(
    private val receiver: AnalyzeViewModel,
) : Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
        // The message may be null and is passed on unchanged. The exception then also goes to
        // Crashlytics.
        receiver.sendEvent(AnalyzeViewModel.UiEffect.ShowErrorMessage(it.message))
        FirebaseCrashlytics.getInstance().recordException(it)
    }
}
