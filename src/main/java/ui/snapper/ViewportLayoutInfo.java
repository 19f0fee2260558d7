/*
 * Abstract view of a viewport's start and end offsets and the lookup of an item index by position.
 */
package ui.snapper;

public abstract class ViewportLayoutInfo {

    abstract public int getViewportStartOffset();
    abstract public int getViewportEndOffset();

    abstract public int itemIndexAt(int positionX);
}
