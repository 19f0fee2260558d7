package keys

/** Keys of the check-in feed's items: a source prefix and the item's id or time ("check_in_12", "weekly_<millis>"). */
object KeyBuilder {
    @JvmStatic
    fun build(prefix: String, id: Long): String = prefix + id
}
