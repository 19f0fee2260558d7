/*
 * Manages per-view disposables stored as view tags, renders lazy items under saved state, and
 * builds icon styles and user-code entities.
 */
package app.mood2

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.core.view.allViews
import app.data.converter.UserCode
import app.disposables.ViewDisposables
import app.events.Clock
import app.layout.ItemProvider
import app.mood.IconBadge
import app.mood.IconShape
import app.pkg.ColorUtils
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zzpg
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.remote.model.UserCodeRemote

fun View.runViewDisposables() {
    // allViews covers this view and its descendants; each list is disposed from last to first.
    for (child in allViews) {
        val disposables = child.getViewDisposables().disposables
        for (index in disposables.lastIndex downTo 0) {
            disposables[index].dispose()
        }
    }
}

fun View.getViewDisposables(): ViewDisposables {
    // The holder is created and stored under R.id.viewscope on first access, so later calls share
    // one instance, and runViewDisposables attaches empty holders to views that had none.
    var disposables = getTag(R.id.viewscope) as ViewDisposables?
    if (disposables == null) {
        disposables = ViewDisposables()
        setTag(R.id.viewscope, disposables)
    }
    return disposables
}

/**
 * stateHolder must be a SaveableStateHolder or the cast throws; saved state is kept per key.
 */
@Composable
fun renderContent(
        itemProvider: ItemProvider,
        stateHolder: Any,
        index: Int,
        key: Any
) {
    (stateHolder as SaveableStateHolder).SaveableStateProvider(key) {
        itemProvider.Item(index, key)
    }
}

fun createDefaultStyle() = IconBadge(R.drawable.ic_mood_grg_2, ColorUtils.color(0xFF69FF93), IconShape.None, "respected")
fun createRoundedStyle() = IconBadge(R.drawable.ic_mood_grg_10, ColorUtils.color(0xFF12EC7F), IconShape.Rounded, "secure")

fun UserCodeRemote.toUserCodeEntity() = UserCode(
        id,
        uid,
        name,
        imagePath
)

class ViewUtilsKt(val kind: Int) : Clock {
    // kind 1 selects the first static call; any other value selects the second.
    override fun create(): Any? {
        return when (kind) {
            1 -> zzmz.zzar()
            else -> zzpg.zzg()
        }
    }
}
