/*
 * Adds no members of its own beyond those inherited from E_2.
 */
package app.builtins;

import ob.E_2;

public interface b_2 extends E_2 {}
