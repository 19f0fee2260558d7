package app.keys

class KeyMarker {

    // All instances are equal to each other
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyMarker) return false
        return true
    }

    override fun hashCode(): Int {
        // All instances share one hash code, matching equals.
        return javaClass.hashCode()
    }
}
