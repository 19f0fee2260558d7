/*
 * Acts as a one-argument callback whose kind picks the job. Kind 0 turns a CacheDrawScope into a
 * cached draw result that paints the state brush over the content; any other kind watches
 * TextFieldValue edits.
 */
package app.reflect.summary

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref

class DrawCacheLambda(val kind: Int, val state: Any) : (Any) -> Any {
    override fun invoke(obj: Any): Any {
        when(kind) {
            0 -> {
                val cacheScope = obj as CacheDrawScope

                return cacheScope.onDrawWithContent(DrawLambda(0, state))
            }
            else -> {
                val value = obj as TextFieldValue

                // Non-empty text clears the shared flag, and empty text leaves it as it was, so
                // this branch never sets the flag back to true.
                if(value.text.length > 0) (state as Ref.BooleanRef).element = false
                return Unit
            }
        }

    }

}
