/*
 * Function object that reads a Compose mood State, usable as a snapshotFlow block.
 */
package app.telviren.lambdas

import androidx.compose.runtime.State
import org.lanmenia.telviren.data.local.entity.Mood

class MoodStateProvider(
    private val moodState: State<Mood?>
) : () -> Mood? {
    override fun invoke(): Mood? = moodState.value
}
