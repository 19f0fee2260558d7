/*
 * Class-level contract joining the container, visibility and type-parameter roles. It exposes
 * collections of constructors, member names, nested entries, properties, type aliases and
 * supertypes, plus flags for the data, fun, sealed, value and operator forms.
 */
package app.meta.model;

import java.util.ArrayList;
import java.util.Collection;

import Nb.c_2;
import Nb.f_2;
import ub.q_2;

public interface ClassNode extends Container, VisibilityOwner, TypeParamsOwner {
    c_2 getCompanionInfo();

    Collection<TypeParamsHolder> getConstructors();

    Collection<f_2> getMemberNames();

    Collection<CallableInfo> getNestedClasses();

    Collection<TypeInfo> getProperties();

    ArrayList getTypeParameterList();

    q_2 getSuperclass();

    boolean isData();

    boolean isFun();

    boolean isSealed();

    Collection<ProjectionInfo> getTypeAliases();

    Collection<TypeInfo> getSupertypes();

    boolean isValue();

    boolean isOperator();
}
