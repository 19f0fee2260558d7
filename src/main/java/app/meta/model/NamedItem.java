/*
 * Element contract whose only member is a getName accessor.
 */
package app.meta.model;

import Nb.f_2;

public interface NamedItem extends MetaElement {
    f_2 getName();
}
