package app.ui.zennolin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.ui.mood.MoodCategory

internal class MoodCardLambda(
    val weight: Float,
    val category: MoodCategory,
    val modifier: Modifier,
    val enabled: Boolean,
    val changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // The restarted RenteTro gets the saved flags with bit 1 set, so it recomposes instead of
        // skipping; the passed Int is ignored.
        RenteTro(weight, category, modifier, enabled, composer, updateChangedFlags(changed or 1))
    }
}
