package Ra;

import java.lang.reflect.Method;

public final class f_2 {
    /**
     * Has no initializer, so it stays null until something assigns it; read it with a null check.
     */
    public static a_2 b;
    // Holder with no methods resolved.
    public static final a_2 a = new a_2(null, null, null);

    // Three reflected methods, cached together.
    public static final class a_2 {
        public final Method a;
        public final Method b;
        public final Method c;

        public a_2(Method a, Method b, Method c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
