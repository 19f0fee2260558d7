/*
 * Predicate on an ob.b_2 member and the ob.e_2 held in a: it answers true only when ob.q_2.e
 * rejects the member's visibility and ob.q_2.c(ob.q_2.n, member, a) returns null, otherwise false.
 */
package Qb;

public final class o_2 implements Ya.l_2 {
    public final ob.e_2 a;

    public o_2(ob.e_2 container) {
        this.a = container;
    }

    @Override
    public final Object invoke(Object obj) {
        ob.b_2 member = (ob.b_2) obj;
        boolean result;
        // Members that ob.q_2.e accepts go straight to false, and the container is never read.
        if (!ob.q_2.e(member.getVisibility())) {
            ob.e_2 container = this.a;
            if (container == null) {
                // Reports the missing argument and aborts.
                ob.q_2.a(3);
                throw null;
            }

            if (ob.q_2.c(ob.q_2.n, member, container) == null) {
                result = true;
            } else {
                 result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
}
