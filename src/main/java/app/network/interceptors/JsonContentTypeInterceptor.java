package app.network.interceptors;

import Lc.B_2;
import Lc.s_2;
import Lc.x_2;

public final class JsonContentTypeInterceptor implements s_2 {
    public final B_2 a(Qc.f_2 chain) {
        x_2.a_2 builder = chain.e.b();
        // Every request that passes through gets a JSON Content-Type header before the chain
        // continues.
        builder.c.a("Content-Type", "application/json");
        return chain.b(builder.a());
    }
}
