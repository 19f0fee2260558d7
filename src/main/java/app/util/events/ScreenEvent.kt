package app.util.events

/**
 * A one-time instruction from a view model to its screen: a value to act on once, or nothing
 * (consumed). The screen reports it consumed so it is not acted on again.
 */
sealed interface ScreenEvent<out T>

/** An event that still carries its value. */
class ValueEvent<T>(val value: T) : ScreenEvent<T>

/** An event fired with a value. */
typealias TriggeredScreenEvent<T> = ValueEvent<T>

/** No event, or one already acted on. */
object ConsumedScreenEvent : ScreenEvent<Nothing>
