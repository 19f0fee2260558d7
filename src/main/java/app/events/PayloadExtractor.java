/*
 * Function that maps a PendingEntry to its timestamp, returned boxed.
 */
package app.events;

import java.util.function.Function;

public final class PayloadExtractor implements Function {
    @Override
    public Object apply(Object item) {
        return ((PendingEntry) item).timestamp;
    }
}
