/*
 * Annotation element contract with an untyped argument list and two further accessors.
 */
package app.meta.model;

import java.util.ArrayList;

import Nb.b_2;
import ub.q_2;

public interface AnnotationInfo extends MetaElement {
    ArrayList getArguments();

    b_2 getReturnType();

    q_2 getExtensionReceiver();
}
