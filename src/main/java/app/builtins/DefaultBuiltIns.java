/*
 * Holds one shared instance, created at class load and then passed false through c before any use.
 */
package app.builtins;

public final class DefaultBuiltIns extends j_2 {
    public static final DefaultBuiltIns f = new DefaultBuiltIns(new dc.c_2("DefaultBuiltIns"));

    static {
        f.c(false);
    }

    public DefaultBuiltIns(dc.c_2 moduleName) {
        super(moduleName);
    }
}
