/*
 * Abstract session that holds at most one TextInputModifierNode, set by that node's P1 and cleared
 * by detachNode. d and g look up the attached node's n1_2 and call its b or a respectively. Both
 * do nothing when no node is attached or the lookup yields null.
 */
package app.textinput.stylus;

import y1.n1_2;

public abstract class TextInputSessionNode implements M1.A_2 {
    public TextInputModifierNode node;

    @Override
    public final void d() {
        TextInputModifierNode sessionNode = this.node;
        if (sessionNode != null) {
            n1_2 dismissable = sessionNode.getLayoutCoordinates();
            if (dismissable != null) {
                dismissable.b();
                return;
            }
            return;
        }
    }

    @Override
    public final void g() {
        TextInputModifierNode sessionNode = this.node;
        if (sessionNode != null) {
            n1_2 dismissable = sessionNode.getLayoutCoordinates();
            if (dismissable != null) {
                dismissable.a();
                return;
            }
            return;
        }
    }

    public abstract void resetSession();

    public final void detachNode(TextInputModifierNode modifierNode) {
        // Only the registered node may detach; any other node throws, including after the slot was
        // already cleared, with both nodes named in the message.
        if (this.node != modifierNode) {
            throw new IllegalStateException(("Expected textInputModifierNode to be " + modifierNode + " but was " + this.node).toString());
        }
        this.node = null;
    }

    /**
     * Implemented by TextInputModifierNode to expose its last recorded layout value.
     */
    public interface TextLayoutProvider {
        v1.x_2 getTextLayoutResult();
    }
}
