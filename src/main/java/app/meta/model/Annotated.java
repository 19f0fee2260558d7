/*
 * Element contract giving its annotation collection and a lookup of one annotation.
 */
package app.meta.model;

import java.util.Collection;

import Nb.c_2;

public interface Annotated extends MetaElement {
    Collection<AnnotationInfo> getAnnotations();

    AnnotationInfo findAnnotation(c_2 classId);
}
