/*
 * Orders friends by sharedAt, newest first, by swapping the arguments to compareValues.
 */
package app.friends

import app.data.converter.Friend

class FriendTimeComparator : Comparator<Friend> {
    override fun compare(a: Friend, b: Friend): Int {
        // Descending by sharedAt
        return compareValues(b.sharedAt, a.sharedAt)

    }
}
