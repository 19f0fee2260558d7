/*
 * Applies a SpanStyle's font to a range of a Spannable as a TypefaceSpan. The family, weight,
 * style and synthesis are resolved through fontHolder's intrinsics. The Typeface comes either from
 * a tracker built from the result or directly from an immutable result.
 */
package app.typeface

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.TypefaceDirtyTrackerLinkedList

class TypefaceSpanAction(val spannable: Spannable, val fontHolder: FontHolder) : (SpanStyle, Int, Int) -> Unit {
    override fun invoke(style: SpanStyle, start: Int, end: Int) {
        run {
            val fontFamily = style.fontFamily
            // A missing weight or style defaults to Normal, and missing synthesis defaults to All,
            // before resolution.
            val fontWeight = style.fontWeight ?: FontWeight.Normal
            val fontStyle = style.fontStyle ?: FontStyle.Normal
            val fontSynthesis = style.fontSynthesis ?: FontSynthesis.All
            val intrinsics = fontHolder.intrinsics
            val result = intrinsics.fontFamilyResolver.resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
            // Non-immutable results are tracked so a later font load can mark the text dirty
            val typeface = if (result !is TypefaceResult.Immutable) {
                val tracker = TypefaceDirtyTrackerLinkedList(result, intrinsics.resolvedTypefaces)
                // The tracker is built with the previous list head and then becomes the new head,
                // so earlier tracked results stay reachable.
                intrinsics.resolvedTypefaces = tracker
                tracker.typeface as Typeface
            } else {
                result.value as Typeface
            }
            val span = TypefaceSpan(typeface)
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted exactly at start or end does not take
            // on this typeface.
            spannable.setSpan(
                span,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
