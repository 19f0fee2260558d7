/*
 * Reflected callable that can be invoked with positional arguments or with a map from parameter to
 * value. It also reports its parameters, return type, type parameters, visibility, modality and
 * name.
 */
package reflectionapi;

import java.util.List;
import java.util.Map;

public interface KCallable<R>  extends KAnnotated{
    R call(Object...  args);
    R callBy(Map<KParameter, ?> args);
    List<KParameter> getParameters();
    KType getReturnType();
    List<KTypeParameter> getTypeParameters();
    KVisibility getVisibility();
    boolean isAbstract();
    boolean isFinal();
    boolean isOpen();

    boolean isSuspend();

    String getName();
}
