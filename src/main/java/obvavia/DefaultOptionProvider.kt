package obvavia

/**
 * Calls CheckInOption.defaultOption() on every invoke, so it works as a provider function.
 */
object DefaultOptionProvider : () -> CheckInOption {
    override fun invoke(): CheckInOption = CheckInOption.defaultOption()
}
