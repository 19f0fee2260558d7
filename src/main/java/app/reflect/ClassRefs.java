/*
 * Holds one shared Nb.c_2 built from the name java.lang.Class.
 */
package app.reflect;

public final class ClassRefs {

    public static final Nb.c_2 javaClass = new Nb.c_2("java.lang.Class");
}
