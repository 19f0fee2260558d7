package app.checkin.share

// Content type of the friend list items; every item shares the same one
class NullLambda : (Any?) -> Any? {
    /**
     * Always null. Stateless, so the shared Instance serves every list.
     */
    override fun invoke(param: Any?): Any? {
        return null
    }

    companion object {
        val Instance = NullLambda()
    }
}
