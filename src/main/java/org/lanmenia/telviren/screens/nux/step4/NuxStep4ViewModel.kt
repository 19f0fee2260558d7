/*
 * Turns each mood grid the repository emits into a fixed list of eight items, each wrapping one
 * matrix cell with either 3 or 4. It exposes the list as a StateFlow beside a continue action to
 * step five.
 */
package org.lanmenia.telviren.screens.nux.step4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import mg.NuxStep4AnimatedMoodItem
import mg.NuxStep4UiState
import app.nux3.NuxStep5Route
import app.repository.MoodRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel

class NuxStep4ViewModel(moodRepository: MoodRepository) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    /**
     * Starts at null, the initial value passed below, until the first grid has been mapped.
     */
    val moodsView: NuxStep4UiState = NuxStep4UiState(
        listMoods = moodRepository.generatedZalbeNor()
            .map { value ->
                // a fixed set of moods picked from the grid by position
                val aboveGood = value.matrix[2][6].let { NuxStep4AnimatedMoodItem(it, 4) }
                val aboveMoodier = value.matrix[0][7].let { NuxStep4AnimatedMoodItem(it, 3) }
                // Indices reach 9 on both axes, so the grid needs at least ten rows and row 7
                // needs at least ten columns; a smaller grid throws IndexOutOfBoundsException
                // inside map.
                val aboveSad = value.matrix[9][7].let { NuxStep4AnimatedMoodItem(it, 3) }
                val belowMoody = value.matrix[7][9].let { NuxStep4AnimatedMoodItem(it, 3) }
                val leftMiddleAngry = value.matrix[0][4].let { NuxStep4AnimatedMoodItem(it, 4) }
                val leftMiddleAnxious = value.matrix[3][0].let { NuxStep4AnimatedMoodItem(it, 3) }
                val aboveMiddle = value.matrix[8][5].let { NuxStep4AnimatedMoodItem(it, 4) }
                val belowAngry = value.matrix[6][3].let { NuxStep4AnimatedMoodItem(it, 4) }
                // Entries stay in the order listed here; nothing sorts them.
                listOf(
                    aboveGood,
                    aboveMoodier,
                    aboveSad,
                    belowMoody,
                    leftMiddleAngry,
                    leftMiddleAnxious,
                    aboveMiddle,
                    belowAngry
                )
            }
            .stateInWhileSubscribed(viewModelScope, null),
        onContinueClick = ::onContinueClick
    )

    /**
     * Private; the screen reaches it only through the reference stored in moodsView.
     */
    private fun onContinueClick() {
        navigateTo(NuxStep5Route.step5.route, false)
    }
}
