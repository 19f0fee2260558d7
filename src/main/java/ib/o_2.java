/*
 * Declares one accessor through which implementers supply an ob.h_2 descriptor.
 */
package ib;

public interface o_2 {
    ob.h_2 getDescriptor();
}
