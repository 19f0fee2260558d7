/*
 * Immutable link in a chain of TypeEntry values: each node holds one entry and a fixed reference
 * to the next node.
 */
package zensatix;

import types.enhancement.TypeEntry;

public final class RefinementNode {

    public final TypeEntry type;

    public final RefinementNode next;

    public RefinementNode(TypeEntry type, RefinementNode refinementNode) {
        this.type = type;
        this.next = refinementNode;
    }
}
