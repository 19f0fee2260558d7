/*
 * Reads a JSON object with a filename string and Base64 contents into FileContents, failing if
 * either is absent; it also acts as a validator that only null-checks an analytics listener.
 */
package app.json2;

import app.file.FileContents;
import app.util.Dispatcher;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class FileJsonAdapter implements JsonCodec.JsonAdapter, Dispatcher.Validator {

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.getClass();
    }

    /**
     * Calls hashCode on the element, so it must be non-null; e.g. element hash 5, elementHash 31
     * and multiplier 31 give (31 + 5) * 31 = 1116.
     */
    public static int combineHash(Object nullableElement, int elementHash, int multiplier) {
        int hashCode = nullableElement.hashCode();
        return (elementHash + hashCode) * multiplier;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        String str = null;
        byte[] bArr = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            // A repeated key overwrites the earlier value, and keys other than the two known ones
            // are skipped so extra fields do not break parsing.
            switch (nextName) {
                case "filename":
                    str = jsonReader.nextString();
                    if (str == null) throw new NullPointerException("Null filename");
                    
                    break;
                case "contents":
                    // Base64.decode throws IllegalArgumentException on malformed input, which
                    // propagates out of read.
                    bArr = Base64.decode(jsonReader.nextString(), 2);
                    if (bArr == null) throw new NullPointerException("Null contents");
                    
                    break;
                default:
                    jsonReader.skipValue();
                    
                    break;
            }
        }
        jsonReader.endObject();
        // Lists every missing property; e.g. when both are absent the message is "Missing required
        // properties: filename contents".
        StringBuilder sb = new StringBuilder();
        if (str == null) {
            sb.append(" filename");
        }
        if (bArr == null) {
            sb.append(" contents");
        }
        if (!sb.toString().isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
        }
        return new FileContents(str, bArr);
    }
}
