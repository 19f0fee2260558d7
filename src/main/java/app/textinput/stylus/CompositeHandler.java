/*
 * An M1.k that forwards each a(buffer) call to every wrapped handler in array order.
 */
package app.textinput.stylus;

public final class CompositeHandler implements M1.k {
    public final M1.k[] handlers;

    public CompositeHandler(M1.k[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public void a(M1.n_2 buffer) {
        // An empty array does nothing, and a handler that throws stops the rest.
        for (M1.k handler : this.handlers) {
            handler.a(buffer);
        }
    }
}
