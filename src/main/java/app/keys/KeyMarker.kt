package app.keys

class KeyMarker {

    // All instances are equal to each other
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyMarker) return false
        return true
    }

    override fun hashCode(): Int {
        // Every call throws, so an instance cannot serve as a hash key.
        throw NullPointerException()
    }
}
