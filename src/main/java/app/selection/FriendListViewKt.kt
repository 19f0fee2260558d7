package app.selection

import M1.v_2
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import y1.G0_2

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
                val connection = p1 as v_2
                connection.a()
                val session = target as G0_2
                val connections = session.d
                val size = connections.c
                val content = connections.a
                var index = 0
                while (true) {
                    if (index >= size) {
                        // -1 means no entry refers to this connection, so nothing is removed; the
                        // emptiness check below still runs.
                        index = -1
                        break
                    }
                    // entries hold weak references, so compare the referenced connection
                    if ((content[index] as WeakReference<*>).get() == connection) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    connections.q(index)
                }

                // all connections are gone
                if (connections.n()) {
                    // This runs on every close that leaves the list empty, even when the closed
                    // connection was no longer listed.
                    session.b.invoke()
                }

                return Unit
            }
        }
    }
}
