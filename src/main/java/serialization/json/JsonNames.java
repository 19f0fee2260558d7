/*
 * Runtime annotation that holds a list of names; its empty @Target allows it only as a member
 * value inside other annotations.
 */
package serialization.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface JsonNames {
    String[] names();
}
