/*
 * Maps a word to its first character uppercased; empty words throw.
 */
package app.ui.friends

import java.util.Locale

object UppercaseTransform : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it.first().toString().uppercase(Locale.ROOT)
    }
}
