package text.format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class TextTransformation(val weatherSymbol: String) : VisualTransformation {

    data class Transformation(
        val formatted: String?,
        val originalToTransformed: ArrayList<Int>,
        val transformedToOriginal: ArrayList<Int>
    )

    override fun filter(text: AnnotatedString): TransformedText {
        /**
         * Trimmed input plus the symbol, e.g. " 21 " with "°C" gives "21°C".
         */
        val formatted = "${text.text.trim()}$weatherSymbol"

        // Number of '-' characters in the formatted text
        val minusCount = formatted.count { it == '-' }

        /**
         * One entry per formatted character, indexed by offset. Lookups past the end are clamped
         * to the last entry.
         */
        val originalToTransformed = arrayListOf<Int>()
        val transformedToOriginal = arrayListOf<Int>()

        // The first four offsets map directly; later ones are shifted by the '-' count
        formatted.forEachIndexed { offset, _ ->
            if (offset <= 3) {
                originalToTransformed += offset
                transformedToOriginal += minOf(offset, formatted.lastIndex)
            } else {
                // Offsets 0..3 map to themselves. Later ones become offset - 1 + minusCount, e.g.
                // "-12°C" maps offset 4 to 4 - 1 + 1 = 4.
                originalToTransformed += offset - 1 + minusCount
                transformedToOriginal += offset - 1 + minusCount
            }
        }

        val transform = Transformation(
            formatted = formatted,
            originalToTransformed = originalToTransformed,
            transformedToOriginal = transformedToOriginal,
        )

        return TransformedText(
            AnnotatedString(formatted),
            object : OffsetMapping {
                override fun transformedToOriginal(offset: Int): Int {
                    val list = transform.transformedToOriginal
                    // A cursor at the end (offset == length) reads the last entry.
                    return list[offset.coerceAtMost(list.lastIndex)]
                }

                override fun originalToTransformed(offset: Int): Int {
                    val list = transform.originalToTransformed
                    return list[offset.coerceAtMost(list.lastIndex)]
                }
            }
        )
    }
}
