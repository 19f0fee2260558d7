/*
 * Value key that pairs a numeric id with a CheckInSharedElement; two keys are equal only when both
 * parts match.
 */
package app.checkin;

public final class CheckInSharedKey {
    public final long id;
    public final CheckInSharedElement element;

    public CheckInSharedKey(long id, CheckInSharedElement element) {
        this.id = id;
        this.element = element;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckInSharedKey)) {
            return false;
        }
        CheckInSharedKey checkInSharedKey = (CheckInSharedKey) obj;
        return this.id == checkInSharedKey.id && this.element == checkInSharedKey.element;
    }

    @Override
    public final int hashCode() {
        // Adds the element hash to 31 times the id hash, in line with equals. element must be
        // non-null, or this call throws.
        return this.element.hashCode() + (Long.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return "CheckInSharedKey(id=" + this.id + ", element=" + this.element + ")";
    }
}
