/*
 * For every constant of k, resolves the entries named by its a and b fields through j and u, and
 * records three mappings. The first maps the constant to its b type, the second maps the a type to
 * the b type, and the third maps the b type back to the a type. All three maps go, in that order,
 * into a new j_2.a_2 built on each invoke.
 */
package app.builtins;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import types.enhancement.K_2;

public final class h_2 implements Ya.a_2 {
    public final j_2 a;
    public h_2(j_2 a) {
        this.a = a;
    }

    @Override
    public final Object invoke() {
        // EnumMap keeps its keys in k's declaration order, and each constant appears exactly once.
        EnumMap<k, K_2> primitiveTypeArrayClassTypeByPrimitiveType = new EnumMap<>(k.class);
        Map<K_2, K_2> primitiveTypeByArrayClassType = new HashMap<>();
        Map<K_2, K_2> arrayClassTypeByPrimitiveType = new HashMap<>();

        for (k primitiveType : k.values()) {
            K_2 primitiveClassType = a.j(primitiveType.a.d()).u();
            K_2 arrayClassType = a.j(primitiveType.b.d()).u();

            primitiveTypeArrayClassTypeByPrimitiveType.put(primitiveType, arrayClassType);
            // If two constants resolve to the same type, the later one overwrites the HashMap
            // entry, so these two maps can end up with fewer entries than the EnumMap.
            arrayClassTypeByPrimitiveType.put(primitiveClassType, arrayClassType);
            primitiveTypeByArrayClassType.put(arrayClassType, primitiveClassType);
        }

        return new j_2.a_2(
                primitiveTypeArrayClassTypeByPrimitiveType,
                arrayClassTypeByPrimitiveType,
                primitiveTypeByArrayClassType
        );
    }
}
