package app.analyze

import obvavia.CheckInOption

/**
 * Supplies the default value from [CheckInOption]'s companion.
 */
internal object DefaultSourceProvider : () -> Any? {
    /**
     * Narrows the declared Any? to non-null Any; evaluated on every call.
     */
    override fun invoke(): Any = CheckInOption.defaultOption()
}
