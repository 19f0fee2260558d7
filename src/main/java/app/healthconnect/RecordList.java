/*
 * ArrayList of FriendListViewKt that also serves as AiInsightDao. Its overrides of contains,
 * indexOf, lastIndexOf and remove return false or -1 at once for any argument that is not a
 * FriendListViewKt, null included, and otherwise defer to ArrayList. A list holding a null element
 * therefore reports contains(null) as false.
 */
package app.healthconnect;

import java.util.ArrayList;

public final class RecordList extends ArrayList<FriendListViewKt> implements AiInsightDao {
    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof FriendListViewKt)) {
            return false;
        }
        return super.contains((FriendListViewKt) element);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof FriendListViewKt)) {
            return -1;
        }
        return super.indexOf((FriendListViewKt) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof FriendListViewKt)) {
            return -1;
        }
        return super.lastIndexOf((FriendListViewKt) element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof FriendListViewKt)) {
            return false;
        }
        return super.remove((FriendListViewKt) element);
    }

    /**
     * The value only sizes the backing array at first; the list starts empty.
     */
    public RecordList(int i) {
        super(i);
    }
}
