/*
 * Models a mood with a dp size, neighbour constraints and a scale strategy, and places it relative
 * to those neighbours. position() calls the neighbours' own position() and edgeOffset(), so a
 * chain of constraints resolves from its ends toward this mood. A missing neighbour counts as a
 * zero position and a zero offset. edgeOffset() combines the parent size, divided by a factor the
 * scale strategy picks, with half this mood's size and a fixed gap. Equality, hashing and the text
 * form all cover the same four properties.
 */
package app.zalbenor

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpSize as DpSizeFactory
import app.theme.ScaleStrategy
import org.lanmenia.telviren.data.local.entity.Mood

/** An AnimatedMood of [size] dp units (NuxMoodAnimationFlow works with the plain values). */
fun AnimatedMood(mood: Mood, size: Float, constraints: MoodSelection, screenSize: ScaleStrategy) =
    AnimatedMood(mood, size.dp, constraints, screenSize)

class AnimatedMood(val mood: Mood, val size: Dp, val constraints: MoodSelection, val screenSize: ScaleStrategy) {

    // Placed from the neighbouring moods' positions, shifted by their edge offsets
    fun position(): DpSize {

        val sz = size
        // The four neighbour branches differ only in signs. Width is the left neighbour's width
        // minus its offset, but plus in Pair2. Height is the right neighbour's height plus its
        // offset in LeftOnly and RightOnly, and minus in Both and Pair2. The neighbour offsets are
        // measured against this mood's size. For example, in Both, a left neighbour at width 100dp
        // with offset 30dp and a right neighbour at height 80dp with offset 20dp give 70dp by
        // 60dp.
        return when (val mgc = constraints) {
            is MoodSelection.LeftOnly -> {
                val leftPos = mgc.left?.position() ?: DpSize.Zero
                val rightPos = mgc.right?.position() ?: DpSize.Zero
                val l_el_s = mgc.left?.edgeOffset(sz) ?: 0.dp
                val l_er_s = mgc.right?.edgeOffset(sz) ?: 0.dp
                DpSizeFactory(leftPos.width - l_el_s, rightPos.height + l_er_s)
            }

            is MoodSelection.RightOnly -> {

                val leftPos = mgc.left?.position() ?: DpSize.Zero
                val rightPos = mgc.right?.position() ?: DpSize.Zero
                val l_el_s = mgc.left?.edgeOffset(sz) ?: 0.dp
                val l_er_s = mgc.right?.edgeOffset(sz) ?: 0.dp

                DpSizeFactory(leftPos.width - l_el_s, rightPos.height + l_er_s)
            }

            is MoodSelection.Both -> {

                val leftPos = mgc.left?.position() ?: DpSize.Zero
                val rightPos = mgc.right?.position() ?: DpSize.Zero
                val l_el_s = mgc.left?.edgeOffset(sz) ?: 0.dp
                val l_er_s = mgc.right?.edgeOffset(sz) ?: 0.dp
                DpSizeFactory(leftPos.width - l_el_s, rightPos.height - l_er_s)
            }

            is MoodSelection.Pair2 -> {

                val leftPos = mgc.left?.position() ?: DpSize.Zero
                val rightPos = mgc.right?.position() ?: DpSize.Zero
                val l_el_s = mgc.left?.edgeOffset(sz) ?: 0.dp
                val l_er_s = mgc.right?.edgeOffset(sz) ?: 0.dp
                DpSizeFactory(leftPos.width + l_el_s, rightPos.height - l_er_s)
            }

            is MoodSelection.Empty -> DpSize.Zero
        }
    }


    fun edgeOffset(parentSize: Dp): Dp {
        // With parentSize 90dp, a select result of 3 and size 40dp, this gives 30 + 20 + 1 = 51dp.
        // A select result that is not a Number throws ClassCastException at the cast.
        return (parentSize / (screenSize.select(3, 2) as Number).toInt()) + (size / 2) + gap.dp
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimatedMood) return false

        if (mood != other.mood) return false
        if (size != other.size) return false
        if (constraints != other.constraints) return false
        if (screenSize != other.screenSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mood.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + constraints.hashCode()
        result = 31 * result + screenSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimatedMood(mood=$mood, size=$size, constraints=$constraints, screenSize=$screenSize)"
    }

    companion object {
        const val gap = 1
    }
}
