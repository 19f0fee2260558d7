/*
 * Reflective view of a class that gives its names, modifier flags, an object instance, and an
 * instance test on a value.
 */
package reflectionapi;

import androidx.lifecycle.T_2;

public interface KClass<T> extends KDeclarationContainer, KAnnotated, KClassifier {
    boolean isAbstract();

    boolean isConst();

    boolean isLateinit();

    boolean isCompanion();

    String getSimpleName();

    String getQualifiedName();


    public T getObjectInstance() ;



    boolean isInstance(T_2 value);
}
