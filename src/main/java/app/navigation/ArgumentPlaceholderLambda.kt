/*
 * Turns an argument name into a name={name} text through one shared instance.
 */
package app.navigation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ArgumentPlaceholderLambda(
    arity: Int,
) : Lambda<String>(arity),
    Function1<String, String> {
    override fun invoke(argName: String): String {
        // For the name "id" this returns "id={id}".
        return "$argName={$argName}"
    }

    companion object {
        @JvmField
        val instance = ArgumentPlaceholderLambda(1)
    }
}
