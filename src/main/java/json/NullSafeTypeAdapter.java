package json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Type adapter that reads and writes JSON nulls itself and hands all other values to a delegate.
 */
public final class NullSafeTypeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(final TypeAdapter delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object read(final JsonReader in) {
        // A NULL token is handled here and null returned, so the delegate is never called for it.
        if (in.A0() == JsonToken.NULL) {
            in.p0();
            return null;
        }
        return delegate.read(in);
    }

    @Override
    public final void write(final JsonWriter out, final Object value) {
        // A null value never reaches the delegate, so delegates need not handle null.
        if (value == null) {
            out.H();
        } else {
            delegate.write(out, value);
        }
    }
}
