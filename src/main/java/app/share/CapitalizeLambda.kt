/*
 * Lowercases a string with the root locale, then titlecases its first character, and leaves an
 * empty string empty.
 */
package app.share

import java.util.Locale

object CapitalizeLambda : kotlin.Function1<String, String>{
    override fun invoke(it: String): String {
        val lower = it.lowercase(Locale.ROOT)
        return if (lower.isNotEmpty()) lower[0].titlecaseChar().toString() + lower.substring(1) else lower
    }
}
