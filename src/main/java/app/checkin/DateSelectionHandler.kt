/*
 * Serves as one of two callbacks, chosen by kind. Kind 0 builds a LifecycleResumeObserver for the
 * screen and main view model, passes it to the lifecycle, and returns a LifecycleObserverRemover
 * tied to both. Every other kind treats the argument as an index into a list of dates. It copies
 * the picked date's calendar fields into a shared date-time state and reports the result. The
 * constructor slots mean different things per kind, so each cast must match the kind used.
 */
package app.checkin

import androidx.compose.runtime.MutableState
import org.lanmenia.telviren.screens.home.checkin.CheckInUiState
import org.lanmenia.telviren.screens.main.MainViewModel
import java.time.LocalDate
import java.time.LocalDateTime

class DateSelectionHandler(private val kind: Int, private val lifecycleOrDates: Any, private val screenOrOnSelect: Any, private val mainViewModelOrDateTime: Any) : Function1<Any?, Any> {
    override fun invoke(it: Any?): Any = when (kind) {
        0 -> {
            val mainViewModel = this.mainViewModelOrDateTime as MainViewModel
            val screen = this.screenOrOnSelect as CheckInUiState
            val observer = LifecycleResumeObserver(screen, mainViewModel)
            // The lifecycle and observer are kept together so the returned remover acts on the
            // same pair.
            val lifecycle = this.lifecycleOrDates as androidx.lifecycle.m_2
            lifecycle.a(observer)
            LifecycleObserverRemover(lifecycle, observer)
        }
        else -> {
            // A non-Number argument or an index outside the list fails here.
            val index = (it as Number).toInt()
            val date = (lifecycleOrDates as List<LocalDate>)[index]

            val dateTime = this.mainViewModelOrDateTime as MutableState<LocalDateTime>
            // Year, month and day are set one at a time, which keeps the time of day. If the
            // current day is 31 and the picked month has 30 days, withMonth clamps the day to 30
            // first. withDayOfMonth then sets the picked day, so the result is still the picked
            // date. The state is written three times.
            dateTime.value = dateTime.value.withYear(date.getYear())
            dateTime.value = dateTime.value.withMonth(date.getMonthValue())
            dateTime.value = dateTime.value.withDayOfMonth(date.getDayOfMonth())

            (this.screenOrOnSelect as Function1<LocalDateTime, Unit>).invoke(dateTime.value)
        }
    }
}
