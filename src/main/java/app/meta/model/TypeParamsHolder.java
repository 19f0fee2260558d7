/*
 * Named owner of type parameters that also lists its bound type parameters.
 */
package app.meta.model;

import java.util.List;

public interface TypeParamsHolder extends Nameable, TypeParamsOwner {
    List<TypeParamInfo> getBoundTypeParameters();
}
