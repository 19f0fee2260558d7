/*
 * Declaration contract that adds a raw, untyped list of value arguments.
 */
package app.meta.model;

import java.util.ArrayList;

public interface FunctionLike extends Declaration {
    ArrayList getValueArguments();
}
