/*
 * Holds the saved state of a suspended readObject call on JsonTreeReader. On resumption it
 * re-enters JsonTreeReader.a, passing itself as the continuation.
 */
package app.json;

import Jc.JsonTreeReader;

import Ra.DebugMetadata;
import Ra.c_2;

import java.util.LinkedHashMap;

/* compiled from: JsonTreeReader.kt */
@DebugMetadata(c = "kotlinx.serialization.json.internal.JsonTreeReader", f = "JsonTreeReader.kt", l = 23, m = "readObject")
public final class ReadObjectContinuation extends c_2 {

    public La.b_2 scope;

    public JsonTreeReader reader;

    public LinkedHashMap map;

    public String key;

    public Object result;

    public int label;

    public final JsonTreeReader owner;

    public ReadObjectContinuation(JsonTreeReader owner, Ra.a_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the other bits of label
        // unchanged before the re-entry.
        this.label |= Integer.MIN_VALUE;
        return JsonTreeReader.a(this.owner, null, this);
    }
}
