package obvavia

/**
 * Calls CheckInOption.defaults() on every invoke, so it works as a provider function.
 */
object DefaultOptionProvider : () -> CheckInOption {
    override fun invoke(): CheckInOption = CheckInOption.defaults()
}
