/*
 * Receiver made from a declaration and a receiver type. It rejects a null type before the
 * superclass constructor runs and prints as "type: Ext {declaration}".
 */
package receivers;

import types.enhancement.C_2;

import rb.p_2;

public final class ExtensionReceiver extends N2.h_2 {
    public final p_2 c;

    public ExtensionReceiver(ob.a_2 declaration, C_2 receiverType, Receiver state) {
        // A null receiverType throws IllegalArgumentException naming the parameter, the class and
        // the constructor.
        if (receiverType == null) {
            String s = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType",
                    "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>");
            throw new IllegalArgumentException(s);
        }
        super(receiverType, state);
        // The declaration is cast to p_2, so any other ob.a_2 throws ClassCastException.
        this.c = (p_2) declaration;
    }

    @Override
    public final String toString() {
        return getType() + ": Ext {" + c + "}";
    }
}
