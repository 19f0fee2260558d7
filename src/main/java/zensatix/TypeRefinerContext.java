/*
 * Type handle that also reports the DeclarationOwner it belongs to.
 */
package zensatix;

import descriptors.DeclarationOwner;
import types.enhancement.TypeHandle;

public interface TypeRefinerContext extends TypeHandle {

    public DeclarationOwner getOwner();

}
