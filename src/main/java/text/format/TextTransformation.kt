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
        val leading = text.text.length - text.text.trimStart().length
        val trimmedLength = formatted.length - weatherSymbol.length

        // Number of '-' characters in the formatted text
        val minusCount = formatted.count { it == '-' }

        /**
         * One entry per formatted character, indexed by offset. Lookups past the end are clamped
         * to the last entry.
         */
        val originalToTransformed = arrayListOf<Int>()
        val transformedToOriginal = arrayListOf<Int>()

        // Offsets within the trimmed input map directly; offsets in the symbol map to its end
        formatted.forEachIndexed { offset, _ ->
            if (offset <= 3) {
                originalToTransformed += minOf(offset, trimmedLength)
                transformedToOriginal += minOf(offset, trimmedLength) + leading
            } else {
                // Offsets past the trimmed input, inside the symbol, map to the end of the input,
                // e.g. "-12°C" maps offset 4 to 3.
                originalToTransformed += minOf(offset, trimmedLength)
                transformedToOriginal += minOf(offset, trimmedLength) + leading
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
                    // Original offsets are shifted past the leading spaces before the lookup.
                    return list[(offset - leading).coerceIn(0, list.lastIndex)]
                }
            }
        )
    }
}
