/*
 * Looks up a class by name in the classifier of the m_2.k_2 entry and returns it, failing with
 * AssertionError when nothing is found or the result is not an ob.e_2.
 */
package app.builtins;

public final class i_2 implements Ya.l_2 {
    public final j_2 a;
    public i_2(j_2 a) {this.a = a;}
    @Override
    public final Object invoke(Object className) {
        // The argument must be an Nb.f_2, and any other type throws ClassCastException here.
        Nb.f_2 name = (Nb.f_2) className;
        Nb.c_2 categoryRandomItemPath = m_2.k_2;
        // The cast on the next line requires s() to return an Xb.a_2.
        Xb.i_2 classifier = a.k().j0(categoryRandomItemPath).s();
        ob.h_2 classDescriptor = ((Xb.a_2) classifier).d(name, wb.b_2.FROM_BUILTINS);

        if (classDescriptor == null) {
            throw new AssertionError("Built-in class " + categoryRandomItemPath.c(name) + " is not found");
        }

        if (!(classDescriptor instanceof ob.e_2)) {
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + classDescriptor);
        }

        return (ob.e_2) classDescriptor;
    }
}
