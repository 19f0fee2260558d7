/*
 * Holds one composable lambda that is chosen at construction and drawn when the wrapper is
 * invoked. Each public constructor captures its arguments into that lambda: one targets
 * TakeAwayMoodSection with a check-in entry and sleep and steps callbacks, the other targets
 * WeekGridSection with per-day exercise and step lists. The private primary constructor only
 * stores the lambda.
 */
package app.checkin.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.checkin6.WeekGridSection
import app.repository.ReflectTakeAway

class ContentComposableWrapper private constructor(
    private val content: @Composable () -> Unit
) {
    constructor(
        checkInEntry: ReflectTakeAway,
        modifier: Modifier,
        onSleepClick: () -> Unit,
        onStepsClick: () -> Unit
    ) : this(content = {
        TakeAwayMoodSection(
            checkInEntry,
            modifier,
            onSleepClick,
            onStepsClick
        )
    })
    constructor(modifier: Modifier,
        exerciseMinutesByDay: List<Float>,
        stepCountByDay: List<Int>,
        onExerciseData: (exerciseData: Float) -> Unit) : this(content = {
        WeekGridSection(modifier, exerciseMinutesByDay, stepCountByDay, onExerciseData)
    })


    @Composable
    operator fun invoke() {
        // Nothing is drawn until invoke runs in a composable context, and it then uses the
        // arguments captured at construction.
        content()
    }

}
