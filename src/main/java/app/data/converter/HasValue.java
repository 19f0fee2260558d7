/*
 * Lets an implementing type expose one int through getValue.
 */
package app.data.converter;

public interface HasValue {
    int getValue();
}
