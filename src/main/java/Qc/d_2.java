/*
 * Declares operations over Lc.x_2 requests and Lc.B_2 responses that return Yc and Pc types; d and
 * f may throw IOException, and implementations supply all behavior.
 */
package Qc;

import Lc.B_2;
import Lc.x_2;

import Yc.H_2;
import Yc.J_2;

import java.io.IOException;

public interface d_2 {
    long a(B_2 response);

    void b();

    H_2 c(x_2 request, long length);

    void cancel();

    B_2.a_2 d(boolean flag) throws IOException;

    Pc.g_2 e();

    void f(x_2 request) throws IOException;

    void g();

    J_2 h(B_2 response);
}
