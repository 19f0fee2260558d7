/*
 * Compose modifier node that links a text field's layout to a TextInputSessionNode. P1 registers
 * the node on the session node and Q1 unregisters it, so at most one such node is attached to a
 * session at a time. F records the latest coordinator in a state holder, which getTextLayoutResult
 * reads back for the session.
 */
package app.textinput.stylus;

import B0.J0_2;

import M0.B0_2;
import M0.C1_2;

import androidx.compose.ui.d_2;

import y1.P0_2;
import y1.n1_2;

public final class TextInputModifierNode extends d_2.c_2 implements P0_2, x1.h_2, x1.s_2, TextInputSessionNode.TextLayoutProvider {
    public F0.b0_2 inputSession;
    public J0_2 layoutState;
    public TextInputSessionNode sessionNode;
    /**
     * Starts null, so getTextLayoutResult returns null until F has run.
     */
    public final B0_2 textLayoutResultState = Gd.h_2.i(null, C1_2.a);

    public TextInputModifierNode(TextInputSessionNode textInputSessionNode, J0_2 layoutState, F0.b0_2 inputSession) {
        this.sessionNode = textInputSessionNode;
        this.layoutState = layoutState;
        this.inputSession = inputSession;
    }

    public final void F(x1.d0_2 coordinator) {
        this.textLayoutResultState.setValue(coordinator);
    }

    public final void P1() {
        TextInputSessionNode textInputSessionNode = this.sessionNode;
        if (textInputSessionNode.node == null) {
            textInputSessionNode.node = this;
            return;
        }
        // A second node registering on the same session fails here.
        throw new IllegalStateException("Expected textInputModifierNode to be null");
    }

    public final void Q1() {
        this.sessionNode.detachNode(this);
    }

    public n1_2 getLayoutCoordinates() {
        return (n1_2) x1.i_2.a(this, y1.p0_2.n_3);
    }

    /**
     * The value stored by F is cast to v1.x_2 on read.
     */
    public v1.x_2 getTextLayoutResult() {
        return (v1.x_2) this.textLayoutResultState.getValue();
    }
}
