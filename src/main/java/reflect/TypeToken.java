/*
 * Captures a full generic type at runtime, either from the type argument of an anonymous subclass
 * or from a Type passed in. It stores the type in canonical form, along with its raw class and a
 * precomputed hash. equals compares canonical types through TypeHelper.typesEqual, and hashCode
 * returns the stored hash, so tokens built either way can be compared with each other.
 */
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    /**
     * Hash of the canonical type, computed once in each constructor so that hashCode does no work.
     */
    public final int cachedHash;

    /**
     * Raw class obtained from type by TypeHelper.rawTypeOf.
     */
    public final Class<? super T> rawClass;

    public final Type type;

    /**
     * Works only for a direct anonymous subclass such as new TypeToken<List<String>>() {}: its
     * generic superclass is parameterized, and its first type argument becomes type. A subclass
     * with no type argument reaches the TypeToken.class branch. Any other shape falls through to
     * the final exception.
     */
    public TypeToken() {
        // The type argument is read from the generic superclass of the anonymous subclass.
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) genericSuperclass;
            // Checking the raw type rejects deeper hierarchies, where the parameterized superclass
            // is an intermediate class rather than TypeToken itself.
            if (parameterized.getRawType() == TypeToken.class) {
                this.type = typeutil.TypeHelper.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawClass = (Class<? super T>) typeutil.TypeHelper.rawTypeOf(this.type);
                this.cachedHash = this.type.hashCode();
                return;
            }
        } else if (genericSuperclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    /**
     * Builds a token from a type known only at runtime. A null type fails right away with
     * NullPointerException.
     */
    public TypeToken(Type type) {
        super();
        Objects.requireNonNull(type);
        Type canonicalType = typeutil.TypeHelper.canonicalize(type);
        this.type = canonicalType;
        Class<? super T> rawType = (Class<? super T>) typeutil.TypeHelper.rawTypeOf(canonicalType);
        this.rawClass = rawType;
        this.cachedHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TypeToken && typeutil.TypeHelper.typesEqual(this.type, ((TypeToken) other).type);
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override
    public final String toString() {
        return typeutil.TypeHelper.typeToString(this.type);
    }
}
