/*
 * Type contract with a classifier, nullability, debug and pretty names, and a raw argument list.
 */
package app.meta.model;

import java.util.ArrayList;

public interface TypeInfo extends Annotatable {
    Container getClassifier();

    String getDebugName();

    boolean isNullable();

    String getPrettyName();

    ArrayList getArgumentList();
}
