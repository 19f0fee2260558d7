/*
 * Turns each upstream grid into one list of AnimatedMood entries, one per mood id. Every collect
 * attaches a fresh NuxMoodListCollector, which builds the whole list for a grid and emits it
 * before the next grid. The list grows outward from a fixed centre cell. Each cell links to
 * neighbours nearer the centre that were built before it, and all entries share the same layout.
 */
package app.nux.moodanim

import app.zalbenor.AnimatedMood
import app.zalbenor.TelviRenGrid
import app.zalbenor.MoodSelection.Both
import app.zalbenor.MoodSelection.Empty.INSTANCE as Empty
import app.zalbenor.MoodSelection.LeftOnly
import app.zalbenor.MoodSelection.Pair2
import app.zalbenor.MoodSelection.RightOnly
import app.theme.ScaleStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.screens.nux.step2.NuxStep2ViewModel

internal class NuxMoodAnimationFlow(
    private val upstream: Flow<TelviRenGrid>,
    private val viewModel: NuxStep2ViewModel,
    private val moodLayout: ScaleStrategy,
    private val startX: Float,
    private val endX: Float,
    private val spacing: Float
) : Flow<List<AnimatedMood>> {

    override suspend fun collect(collector: FlowCollector<List<AnimatedMood>>) {
        upstream.collect(NuxMoodListCollector(collector, viewModel, moodLayout, startX, endX, spacing))
    }

    private class NuxMoodListCollector(
        private val collector: FlowCollector<List<AnimatedMood>>,
        private val viewModel: NuxStep2ViewModel,
        private val moodLayout: ScaleStrategy,
        private val startX: Float,
        private val endX: Float,
        private val spacing: Float
    ) : FlowCollector<TelviRenGrid> {
        /**
         * Every cell looks up its neighbours in moodToAnimatedMood, so those neighbours must
         * already be present or the selection receives null. Rows are walked outward from the
         * centre row, and each row outward from the centre column, which keeps that order.
         */
        override suspend fun emit(value: TelviRenGrid) {
            val moods = value.matrix
            val rows = value.rows
            val columns = value.columns
            // The centre is fixed at row 5, column 6, so the grid needs at least 6 rows and 7
            // columns for these indices to exist.
            val centerRow = 5
            val centerCol = 6
            // Insertion order is kept, so the emitted list runs from the centre outward. A
            // repeated id replaces the earlier value but keeps its first position.
            val moodToAnimatedMood = LinkedHashMap<String, AnimatedMood>()

            // Start selecting middle mood.
            moodToAnimatedMood[moods[centerRow][centerCol].id] = AnimatedMood(moods[centerRow][centerCol], startX, Empty, moodLayout)

            // Update column above the selection
            run {
                // Cells straight above the centre each link to the cell below them. Only the one
                // touching the centre gets endX; the rest get spacing.
                val y = centerRow - 1
                for (x in y downTo 0) {
                    val currentMood = moods[x][centerCol]
                    val rowAboveSelection = moods[x + 1][centerCol]
                    val onRowAboveSelected = x == centerRow - 1
                    moodToAnimatedMood[currentMood.id] =
                        AnimatedMood(
                            moods[x][centerCol],
                            if (onRowAboveSelected) endX else spacing,
                            Both(null, moodToAnimatedMood[rowAboveSelection.id]),
                            moodLayout
                        )
                }
            }
            val rowsSafe = rows.value
            val columnsSafe = columns.value
            // y holds a column index: 7, the first column right of the centre, where every
            // rightward walk starts.
            val y = centerCol + 1
            // Update row of selection
            run {
                val yx = centerRow
                run {
                    // Each cell links to its left neighbour. For example, (5,7) gets endX and
                    // points at the centre, and (5,8) gets spacing and points at (5,7).
                    for (x in y until columnsSafe) {
                        val currentMood = moods[yx][x]
                        val leftSelect = moods[yx][x - 1]
                        val onLeftSelected = x == centerCol + 1
                        moodToAnimatedMood[currentMood.id] =
                            AnimatedMood(
                                moods[yx][x],
                                if (onLeftSelected) endX else spacing,
                                RightOnly(moodToAnimatedMood[leftSelect.id], null),
                                moodLayout
                            )
                    }
                }
                // Left of the centre, each cell links to its right neighbour, walking from column
                // 5 down to 0.
                for (x in centerCol - 1 downTo 0) {
                    val currentMood = moods[yx][x]
                    val rightSelect = moods[yx][x + 1]
                    val onLeftSelected = x == centerCol - 1
                    moodToAnimatedMood[currentMood.id] =
                        AnimatedMood(
                            moods[yx][x],
                            if (onLeftSelected) endX else spacing,
                            Both(moodToAnimatedMood[rightSelect.id], null),
                            moodLayout
                        )
                }
            }
            // Update column below the selection
            for (yx in centerRow + 1 until rowsSafe) {
                // Below the centre, each cell links to the cell above it.
                val currentMood = moods[yx][centerCol]
                val belowMood = moods[yx - 1][centerCol]
                val belowSelected = yx == centerRow + 1
                moodToAnimatedMood[currentMood.id] =
                    AnimatedMood(
                        moods[yx][centerCol],
                        if (belowSelected) endX else spacing,
                        LeftOnly(null, moodToAnimatedMood[belowMood.id]),
                        moodLayout
                    )
            }
            // Fill rows above the selection
            for (yx in centerRow - 1 downTo 0) {
                // In rows above the centre, cells right of the centre column link to their left
                // and lower neighbours, for example (4,7) to (4,6) and (5,7). All of them get
                // spacing.
                for (xxx in y until columnsSafe) {
                    val currentMood = moods[yx][xxx]
                    val leftSelected = moods[yx][xxx - 1]
                    val belowSelect = moods[yx + 1][xxx]
                    moodToAnimatedMood[currentMood.id] =
                        AnimatedMood(
                            moods[yx][xxx],
                            spacing,
                            RightOnly(moodToAnimatedMood[leftSelected.id], moodToAnimatedMood[belowSelect.id]),
                            moodLayout
                        )
                }
                for (xxx in centerCol - 1 downTo 0) {
                    val currentMood = moods[yx][xxx]
                    val rightSelected = moods[yx][xxx + 1]
                    val belowSelect = moods[yx + 1][xxx]
                    moodToAnimatedMood[currentMood.id] =
                        AnimatedMood(
                            moods[yx][xxx],
                            spacing,
                            Both(moodToAnimatedMood[rightSelected.id], moodToAnimatedMood[belowSelect.id]),
                            moodLayout
                        )
                }
            }
            // Fill rows below the selection
            for (yx in centerRow + 1 until rowsSafe) {
                // Below the centre row, cells on the right link to their left and upper
                // neighbours, for example (6,7) to (6,6) and (5,7).
                for (pairs in y until columnsSafe) {
                    val currentMood = moods[yx][pairs]
                    val rightMood = moods[yx][pairs - 1]
                    val aboveMood = moods[yx - 1][pairs]
                    moodToAnimatedMood[currentMood.id] =
                        AnimatedMood(
                            moods[yx][pairs],
                            spacing,
                            Pair2(moodToAnimatedMood[rightMood.id], moodToAnimatedMood[aboveMood.id]),
                            moodLayout
                        )
                }
                for (pairs in centerCol - 1 downTo 0) {
                    val currentMood = moods[yx][pairs]
                    val leftMood = moods[yx][pairs + 1]
                    val aboveMood = moods[yx - 1][pairs]
                    moodToAnimatedMood[currentMood.id] =
                        AnimatedMood(
                            moods[yx][pairs],
                            spacing,
                            LeftOnly(moodToAnimatedMood[leftMood.id], moodToAnimatedMood[aboveMood.id]),
                            moodLayout
                        )
                }
            }
            // One list per grid, emitted only after every cell is placed.
            collector.emit(moodToAnimatedMood.values.toList())
        }
    }
}
