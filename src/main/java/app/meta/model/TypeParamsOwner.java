/*
 * Base contract exposing a raw list of type parameters for its element.
 */
package app.meta.model;

import java.util.ArrayList;

public interface TypeParamsOwner extends MetaElement {
    ArrayList getTypeParameters();
}
