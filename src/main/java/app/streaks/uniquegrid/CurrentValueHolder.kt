/*
 * Pairs a current value with the value that came before it.
 */
package app.streaks.uniquegrid

internal data class CurrentValueHolder<T>(
    val current: T,
    val previous: T,
)
