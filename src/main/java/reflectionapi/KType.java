/*
 * Reflected use of a type that gives its classifier, its type arguments as projections, and
 * whether it was marked nullable.
 */
package reflectionapi;

import java.util.List;

public interface KType extends KAnnotated{
    List<KTypeProjection> getArguments();
    KClassifier getClassifier();
    boolean isMarkedNullable();
}
