/*
 * Describes one laid-out item by index, offset and size and prints those values in a fixed text
 * form.
 */
package ui.snapper;

public abstract class SnapperLayoutItemInfo {

    abstract public int getIndex();
    abstract public int getOffset();
    abstract public int getSize();

    @Override
    public final String toString() {
        int index = this.getIndex();
        int offset = this.getOffset();
        int size = this.getSize();
        return "SnapperLayoutItemInfo(index=" + index + ", offset=" + offset + ", size=" + size + ")";
    }
}
