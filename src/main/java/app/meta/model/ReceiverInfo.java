/*
 * Annotatable contract that adds a single scope accessor.
 */
package app.meta.model;

import app.builtins.k;

public interface ReceiverInfo extends Annotatable {
    k getScope();
}
