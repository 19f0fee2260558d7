package app.selection

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

/**
 * Shared one-argument lambda: [kind] 0 draws the content masked by a [Brush],
 * any other kind handles a closed input connection of an input session.
 */
class FriendListViewKt(private val target: Any, private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as ContentDrawScope
                scope.drawContent()
                // DstIn keeps the drawn content only as far as the brush is opaque, so the brush's
                // alpha masks what drawContent produced.
                scope.drawRect(brush = target as Brush, blendMode = BlendMode.DstIn)
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
