/*
 * Named callable contract with type parameters, value parameters, a return accessor and a suspend
 * flag.
 */
package app.meta.model;

import java.util.List;

import ub.D_2;

public interface CallableInfo extends Nameable, TypeParamsOwner {
    D_2 getReturnTypeInfo();

    List<TypeParamInfo> getValueParameterList();

    boolean isSuspend();
}
