/*
 * Holds one shared G1.D_2 constant created with the name ResolutionAnchorProvider.
 */
package Qb;

import G1.D_2;

public final class u_2 {
    public static final D_2 a = new D_2("ResolutionAnchorProvider");
}
