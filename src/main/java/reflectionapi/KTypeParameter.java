/*
 * Classifier for a declared type parameter that gives its name and its upper bounds.
 */
package reflectionapi;

import java.util.List;

public interface KTypeParameter extends KClassifier{
    List<KType> getUpperBounds();

    String getName();
}
