/*
 * Turns one map entry into a key=value text. Only String values are URL-encoded, as UTF-8.
 */
package app.navigation

import java.net.URLEncoder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class QueryEntryEncoderLambda(
    arity: Int,
) : Lambda<String>(arity),
    Function1<Map.Entry<Any?, Any?>, String> {
    /**
     * The entry ("q", "a b") gives "q=a+b". Keys and non-String values use their string form, and
     * a null value prints as "null".
     */
    override fun invoke(entry: Map.Entry<Any?, Any?>): String = "${entry.key}=${entry.value.let { if (it is String) URLEncoder.encode(it, "utf-8") else it }}"

    companion object {
        @JvmField
        val instance = QueryEntryEncoderLambda(1)
    }
}
